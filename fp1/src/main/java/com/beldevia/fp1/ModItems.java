/*
 * Registers items under the "fp1" namespace through one DeferredRegister: a SwordItem, two
 * PickaxeItem subclasses and a VoidBootesItem, each built by its supplier. register has to be
 * handed the event bus so ITEMS can pass its entries on, and the RegistryObject fields give access
 * to them afterwards. Most of the logic sits in SPEAR_OF_CREATION, whose m_5929_ reads the integer
 * tags "SpearMode", "ExplosionType" and "LaserRadius" from the stack and picks one effect per
 * call. m_8105_ returns 72000, and m_5929_ subtracts its count argument from that constant to get
 * ticksUsed, which the charge checks compare against. ModLaserRenderer reads the same "SpearMode"
 * tag.
 */
package com.beldevia.fp1;

import java.util.List;

import com.beldevia.fp1.items.VoidBootesItem;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSetTitleTextPacket;
import net.minecraft.network.protocol.game.ClientboundSetTitlesAnimationPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModItems {
    /**
     * Entries registered here reach the game only after register passes the bus to ITEMS.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "fp1");

    /**
     * NETHERITE tier with an attack modifier of 3000000 and a speed modifier of -0.4f; the item is
     * built only when the supplier is invoked.
     */
    public static final RegistryObject<Item> PEDANG = ITEMS.register("pedang_sakti", () -> new SwordItem(Tiers.NETHERITE, 3000000, -0.4f, new Item.Properties()));

    /**
     * Both overrides ignore their arguments: m_8102_ returns 99999.0F for every stack and state,
     * and m_8096_ returns true for every block state.
     */
    public static final RegistryObject<Item> GREAT_NOTHING = ITEMS.register("greatnothing",
            () -> new PickaxeItem(Tiers.NETHERITE, 1, -2.8F, new Item.Properties()) {
                @Override
                public float m_8102_(ItemStack stack, BlockState state) {
                    return 99999.0F;
                }
                @Override
                public boolean m_8096_(BlockState block) {
                    return true;
                }
            });

    public static final RegistryObject<Item> SPEAR_OF_CREATION = ITEMS.register("spear_of_creation",
            () -> new PickaxeItem(Tiers.NETHERITE, 10000000, 200f, new Item.Properties().m_41486_()) {

                @Override
                public boolean isDamageable(ItemStack stack) { return false; }

                @Override
                public float m_8102_(ItemStack stack, BlockState state) {
                    return Float.MAX_VALUE;
                }

                @Override
                public boolean m_8096_(BlockState block) {
                    return true;
                }

                // When the m_21206_ stack holds a BlockItem the method returns false and changes
                // nothing; otherwise m_46961_ is called on pos with true, but only while f_46443_
                // is false, and true is returned either way.
                @Override
                public boolean onBlockStartBreak(ItemStack itemstack, BlockPos pos, Player player) {
                    if (player.m_21206_().m_41720_() instanceof BlockItem) {
                        return false;
                    }

                    if (!player.m_9236_().f_46443_) {
                        player.m_9236_().m_46961_(pos, true);
                    }
                    return true;
                }

                @Override
                public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
                    player.m_6672_(hand);
                    return InteractionResultHolder.m_19096_(player.m_21120_(hand));
                }

                @Override
                public int m_8105_(ItemStack stack) {
                    return 72000;
                }

                @Override
                public UseAnim m_6164_(ItemStack stack) {
                    return UseAnim.BOW;
                }

                @Override
                public void m_5929_(Level level, LivingEntity player, ItemStack stack, int count) {
                    if (!(player instanceof Player playerEntity)) return;

                    double range = 50.0;
                    Vec3 eyePos = player.m_146892_();
                    Vec3 lookVec = player.m_20154_();
                    Vec3 endPos = eyePos.m_82549_(lookVec.m_82490_(range));

                    // Only the values 0, 1 and 2 match a branch; any other value falls through
                    // every branch and does nothing.
                    int currentMode = stack.m_41784_().m_128451_("SpearMode");

                    // ==========================================
                    // MODE 0: LINEARITY (LASER NORMAL TANPA EKSPLOSI)
                    // ==========================================
                    if (currentMode == 0) {
                        // All of mode 0 runs only when f_46443_ is false, and the cast of level to
                        // ServerLevel inside m_49874_ depends on that check.
                        if (!level.f_46443_) {
                            BlockHitResult blockHit = level.m_45547_(new ClipContext(eyePos, endPos, ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, player));
                            ItemStack offhandStack = player.m_21206_();

                            // A BlockItem in the m_21206_ slot turns mode 0 from breaking into
                            // placing: the block's m_49966_ state is set at hitPos moved by
                            // m_121945_ toward the hit face, with flag 3.
                            if (offhandStack.m_41720_() instanceof BlockItem blockItem) {
                                if (blockHit.m_6662_() == HitResult.Type.BLOCK) {
                                    BlockPos hitPos = blockHit.m_82425_();
                                    Direction face = blockHit.m_82434_();
                                    BlockPos placePos = hitPos.m_121945_(face);
                                    // Placement needs m_247087_ to hold for the state already at
                                    // placePos and m_82381_ to be false between the player's box
                                    // and the unit box at placePos.
                                    if (level.m_8055_(placePos).m_247087_() && !player.m_20191_().m_82381_(new AABB(placePos))) {
                                        level.m_7731_(placePos, blockItem.m_40614_().m_49966_(), 3);
                                        level.m_5594_(null, placePos, blockItem.m_40614_().m_49962_(blockItem.m_40614_().m_49966_()).m_56777_(), SoundSource.BLOCKS, 1.0f, 1.0f);
                                    }
                                }
                            } else {
                                // Math.max keeps the radius at 1 or more, so a zero or negative
                                // "LaserRadius" still reaches the hit block.
                                int laserRadius = Math.max(1, stack.m_41784_().m_128451_("LaserRadius"));

                                if (blockHit.m_6662_() == HitResult.Type.BLOCK) {
                                    BlockPos centerHit = blockHit.m_82425_();

                                    // The cube from -r to r is trimmed by x²+y²+z² <= r²+1. A
                                    // LaserRadius of 1 gives r 0, which is only the hit block. A
                                    // LaserRadius of 2 gives r 1 and a limit of 2, which keeps the
                                    // centre, 6 face and 12 edge neighbours (19 blocks) and drops
                                    // the 8 corners whose sum is 3.
                                    int r = laserRadius - 1;
                                    for (int x = -r; x <= r; x++) {
                                        for (int y = -r; y <= r; y++) {
                                            for (int z = -r; z <= r; z++) {

                                                if (x*x + y*y + z*z <= (r*r) + 1) {
                                                    BlockPos targetPos = centerHit.m_7918_(x, y, z);
                                                    BlockState hitBlock = level.m_8055_(targetPos);

                                                    // Blocks are skipped when m_60795_ holds or m_60800_
                                                    // returns -1.0f. For every other block, m_49874_
                                                    // computes drops with the spear stack, each drop
                                                    // that m_36054_ rejects goes to m_36176_, and then
                                                    // m_46961_ is called with false.
                                                    if (!hitBlock.m_60795_() && hitBlock.m_60800_(level, targetPos) != -1.0f) {
                                                        List<ItemStack> drops = Block.m_49874_(hitBlock, (ServerLevel) level, targetPos, level.m_7702_(targetPos), playerEntity, stack);
                                                        for (ItemStack drop : drops) {
                                                            if (!playerEntity.m_150109_().m_36054_(drop)) {
                                                                playerEntity.m_36176_(drop, false);
                                                            }
                                                        }
                                                        level.m_46961_(targetPos, false);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }

                                // The broad box stretches the player's box along the 50-unit look
                                // vector and pads it by laserRadius. An entity is hit only if its
                                // box, grown by 0.3, gives a present m_82371_ result for the
                                // eyePos-endPos segment. Each hit entity gets m_6469_ with
                                // Float.MAX_VALUE, and living ones also get m_21153_(0.0F) with
                                // f_19802_ reset to 0.
                                AABB laserBox = player.m_20191_().m_82369_(lookVec.m_82490_(range)).m_82400_(laserRadius);
                                List<Entity> entities = level.m_45933_(player, laserBox);

                                for (Entity target : entities) {
                                    AABB targetBox = target.m_20191_().m_82400_(0.3D);
                                    if (targetBox.m_82371_(eyePos, endPos).isPresent()) {
                                        target.m_6469_(player.m_269291_().m_269075_(playerEntity), Float.MAX_VALUE);
                                        if (target instanceof LivingEntity livingTarget) {
                                            livingTarget.m_21153_(0.0F);
                                            livingTarget.f_19802_ = 0;
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // ==========================================
                    // MODE 1: INDEPENDENCE (NUKLIR, OBSERVER & SUPERNOVA SEPARATE)
                    // ==========================================
                    else if (currentMode == 1) {
                        int explosionType = stack.m_41784_().m_128451_("ExplosionType");
                        // ticksUsed is 72000 minus count, so a count of 71980 gives 20.
                        int ticksUsed = 72000 - count;

                        // SUB-MODE A: TNT Market Garden
                        if (explosionType == 0) {
                            // This runs when count is a multiple of 10 and f_46443_ is false. dist
                            // takes 3, 7, ... 39, which is ten points along the look line, and
                            // each point gets an m_254849_ of power 6.0f with TNT interaction.
                            if (!level.f_46443_ && count % 10 == 0) {
                                for (double dist = 3.0; dist < 40.0; dist += 4.0) {
                                    Vec3 boomPos = eyePos.m_82549_(lookVec.m_82490_(dist));
                                    level.m_254849_(player, boomPos.f_82479_, boomPos.f_82480_, boomPos.f_82481_, 6.0f, Level.ExplosionInteraction.TNT);
                                }
                            }
                        }

                        // SUB-MODE B: Magnitude 7.0 (OBSERVER PROTOCOL)
                        else if (explosionType == 1) {
                            int chargeTime = 20; // 1 Detik Charge
                            // Particles are spawned for ticksUsed 0 to 19, but only where f_46443_
                            // is true. The effect itself runs on the other side at exactly 20,
                            // once per use, and only if a call arrives with that count.
                            if (ticksUsed < chargeTime && level.f_46443_) {
                                level.m_7106_(ParticleTypes.f_235902_, player.m_20185_(), player.m_20186_() + 2.0, player.m_20189_(), 0.0, 0.0, 0.0);
                            }

                            if (ticksUsed == chargeTime && !level.f_46443_) {
                                level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_215771_, SoundSource.PLAYERS, 5.0f, 1.0f);

                                // Every entity in the player's box inflated by 128 gets a
                                // power-4.0f NONE explosion at its own position. Living ones then
                                // get m_21153_(0.0F) and the rest m_146870_. The target == player
                                // check skips the user if m_45933_ returns them.
                                double radius = 128.0;
                                AABB area = player.m_20191_().m_82400_(radius);
                                List<Entity> targets = level.m_45933_(player, area);
                                for (Entity target : targets) {
                                    if (target == player) continue;
                                    level.m_254849_(player, target.m_20185_(), target.m_20186_(), target.m_20189_(), 4.0f, Level.ExplosionInteraction.NONE);
                                    if (target instanceof LivingEntity living) living.m_21153_(0.0F);
                                    else target.m_146870_();
                                }
                                playerEntity.m_5661_(Component.m_237113_("§c§lOBSERVER PROTOCOL EXECUTED."), true);
                            }
                        }

                        // SUB-MODE C: FUCK THE WORLD (SUPERNOVA)
                        else if (explosionType == 2) {
                            // At ticksUsed 40 the loops visit a 97×97×97 cube (912673 offsets)
                            // around m_20183_. They keep offsets with x²+y²+z² <= 2304, which is
                            // 48 squared, and apply the same skip rules as mode 0 before calling
                            // m_46961_ with false.
                            int chargeTime = 40;
                            if (ticksUsed == chargeTime && !level.f_46443_) {
                                int radius = 48;
                                BlockPos center = player.m_20183_();

                                for (int x = -radius; x <= radius; x++) {
                                    for (int y = -radius; y <= radius; y++) {
                                        for (int z = -radius; z <= radius; z++) {
                                            if (x*x + y*y + z*z <= radius*radius) {
                                                BlockPos targetPos = center.m_7918_(x, y, z);
                                                BlockState bs = level.m_8055_(targetPos);
                                                if (!bs.m_60795_() && bs.m_60800_(level, targetPos) != -1.0f) {
                                                    level.m_46961_(targetPos, false);
                                                }
                                            }
                                        }
                                    }
                                }

                                // The entity pass inflates the box by the same 48, so it reaches
                                // the cube corners that the block sphere leaves out.
                                AABB area = player.m_20191_().m_82400_(radius);
                                List<Entity> targets = level.m_45933_(player, area);
                                for (Entity target : targets) {
                                    if (target == player) continue;
                                    if (target instanceof LivingEntity living) living.m_21153_(0.0F);
                                    else target.m_146870_();
                                }

                                level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11913_, SoundSource.PLAYERS, 10.0f, 0.5f);
                                playerEntity.m_5661_(Component.m_237113_("§4§lOMEGA DESTRUCTION COMPLETE."), true);
                            }
                        }
                    }

                    // ==========================================
                    // MODE 2: SUPERIORITY (DEATH & DESTRUCTION)
                    // ==========================================
                    else if (currentMode == 2) {
                        // m_6047_ splits mode 2 into a 100-tick path when it holds and a 40-tick
                        // path when it does not.
                        if (player.m_6047_()) {
                            int ticksUsed = 72000 - count;
                            int chargeTime = 100; // 5 Detik Charge

                            // Each call before tick 100 on the f_46443_ side adds one particle at
                            // a random point within ±2.5 of a centre one unit above m_20182_. Its
                            // velocity is one tenth of the gap between the player's coordinates
                            // and that centre.
                            if (ticksUsed < chargeTime && level.f_46443_) {
                                Vec3 center = player.m_20182_().m_82520_(0.0, 1.0, 0.0);
                                level.m_7106_(ParticleTypes.f_123765_,
                                        center.f_82479_ + (Math.random() - 0.5) * 5.0,
                                        center.f_82480_ + (Math.random() - 0.5) * 5.0,
                                        center.f_82481_ + (Math.random() - 0.5) * 5.0,
                                        (player.m_20185_() - center.f_82479_) * 0.1,
                                        (player.m_20186_() - center.f_82480_) * 0.1,
                                        (player.m_20189_() - center.f_82481_) * 0.1);
                            }
                            else if (ticksUsed == chargeTime && !level.f_46443_) {
                                Component titleText = Component.m_237113_("§4§lABSOLUTE DEATH UNLEASHED!");

                                // Every ServerPlayer listed by m_11314_ receives the animation
                                // packet (5, 60, 20) before the text packet. Each one also gets
                                // the sound at their own position through their own level.
                                for (ServerPlayer p : level.m_7654_().m_6846_().m_11314_()) {
                                    p.f_8906_.m_9829_(new ClientboundSetTitlesAnimationPacket(5, 60, 20));
                                    p.f_8906_.m_9829_(new ClientboundSetTitleTextPacket(titleText));
                                    p.m_9236_().m_6263_(null, p.m_20185_(), p.m_20186_(), p.m_20189_(), SoundEvents.f_12563_, SoundSource.MASTER, 1.0f, 0.5f);
                                }

                                // Within 160, living entities are set to 0 health, ItemEntity
                                // instances are left alone, and all other entities get m_146870_.
                                // The user is then tagged "KilledBySpear" and m_6074_ is called on
                                // them.
                                double radius = 160.0;
                                AABB deathZone = player.m_20191_().m_82400_(radius);
                                List<Entity> everything = level.m_45933_(player, deathZone);

                                for (Entity entity : everything) {
                                    if (entity == player) continue;
                                    if (entity instanceof LivingEntity living) living.m_21153_(0.0F);
                                    else if (!(entity instanceof ItemEntity)) entity.m_146870_();
                                }

                                player.m_20049_("KilledBySpear");
                                player.m_6074_();
                            }
                        }
                        else {
                            int ticksUsed = 72000 - count;
                            int chargeTime = 40; // 2 Detik Charge
                            if (ticksUsed == chargeTime && !level.f_46443_) {
                                level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11913_, SoundSource.PLAYERS, 4.0f, 1.0f);
                                // One particle is sent through m_8767_ at 2 units ahead of the
                                // eyes.
                                Vec3 boomPos = eyePos.m_82549_(lookVec.m_82490_(2.0));

                                ((ServerLevel) level).m_8767_(ParticleTypes.f_123812_, boomPos.f_82479_, boomPos.f_82480_, boomPos.f_82481_, 1, 0, 0, 0, 0);

                                // Integer division shapes the radius along the 60 steps. dist 3
                                // gives 0, dist 8 gives 2, dist 30 and 31 both give 7, and dist 60
                                // gives 0 again, so the beam widens and then narrows.
                                for (int dist = 1; dist <= 60; dist++) {
                                    Vec3 centerPos = eyePos.m_82549_(lookVec.m_82490_(dist));
                                    int radius = dist <= 30 ? (dist / 4) : ((60 - dist) / 4);
                                    // A zero-size box at centerPos padded by radius; radius 0
                                    // leaves min equal to max, so the loops below visit one block.
                                    AABB destructionBox = new AABB(centerPos.f_82479_, centerPos.f_82480_, centerPos.f_82481_, centerPos.f_82479_, centerPos.f_82480_, centerPos.f_82481_).m_82400_(radius);

                                    // Each loop runs from the floor of the min to the floor of the
                                    // max, inclusive. For radius 7 that always covers 15 positions
                                    // per axis, and the boxes of neighbouring steps overlap.
                                    for (int x = (int)Math.floor(destructionBox.f_82288_); x <= (int)Math.floor(destructionBox.f_82291_); x++) {
                                        for (int y = (int)Math.floor(destructionBox.f_82289_); y <= (int)Math.floor(destructionBox.f_82292_); y++) {
                                            for (int z = (int)Math.floor(destructionBox.f_82290_); z <= (int)Math.floor(destructionBox.f_82293_); z++) {
                                                BlockPos targetPos = new BlockPos(x, y, z);
                                                BlockState targetBlock = level.m_8055_(targetPos);
                                                if (!targetBlock.m_60795_() && targetBlock.m_60800_(level, targetPos) != -1.0f) {
                                                    level.m_46961_(targetPos, false);
                                                }
                                            }
                                        }
                                    }

                                    // Only living entities inside each step's box are affected;
                                    // they get m_21153_(0.0F).
                                    List<Entity> victims = level.m_45933_(player, destructionBox);
                                    for (Entity victim : victims) {
                                        if (victim instanceof LivingEntity livingVictim) livingVictim.m_21153_(0.0F);
                                    }
                                }
                            }
                        }
                    }
                }
            });

    public static final RegistryObject<Item> VOID_BOOTES = ITEMS.register("void_bootes", () -> new VoidBootesItem(new Item.Properties()));

    /**
     * ITEMS has to be handed the bus here, or none of the fields above ever gets a value.
     */
    public static void register(IEventBus eventBus) {
        ITEMS.register(eventBus);
    }
}
