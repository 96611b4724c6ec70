// Stand-in for Minecraft's EntityType: the host's entity kinds with their sizes.
package net.minecraft.world.entity;

public record EntityType<T extends Entity>(String id, float width, float height, float eyeHeight) {
    public static final EntityType<LivingEntity> ZOMBIE = new EntityType<>("minecraft:zombie", 0.6F, 1.95F, 1.74F);
    public static final EntityType<Entity> PLAYER = new EntityType<>("minecraft:player", 0.6F, 1.8F, 1.62F);
    public static final EntityType<Entity> ITEM = new EntityType<>("minecraft:item", 0.25F, 0.25F, 0.2F);
    public static final EntityType<Entity> FALLING_BLOCK = new EntityType<>("minecraft:falling_block", 0.98F, 0.98F, 0.5F);
}
