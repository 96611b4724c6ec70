/*
 * Server-side tests: each builds a small scene with fill, summon and give commands, acts with hit,
 * use, attack, swap or damage, then checks blocks, entities, explosions, health, tags or printed
 * messages. They cover the three items, the block, the spear's left click, each spear mode and
 * explosion type, its damage and flight effects, and the boots. The player stands at the origin
 * looking along +z with eyes at 1.62, which the positions checked here assume; firstDrop returns
 * the first item entity found in the level.
 */
package com.beldevia.fp1;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;

class ServerJobsTest extends GameTestBase {
    /**
     * Fills x -3..3, y -2..4, z 5..7 in front of the player: 7 × 7 × 3 = 147 stone.
     */
    private static final String STONE_WALL = "/fill -3 -2 5 3 4 7 minecraft:stone";

    private ItemEntity firstDrop() {
        return (ItemEntity) game.level().entities.stream().filter(ItemEntity.class::isInstance).findFirst().orElseThrow();
    }

    @Test
    void job3_pedangSaktiKillsAZombieInOneAttack() {
        run("/summon zombie 3 0 0.5", "/give fp1:pedang_sakti", "attack 3");
        assertEquals(0, zombies().get(0).m_21223_());
        // The attack leaves the zombie at 0; it leaves the level only on the next tick.
        run("tick 1");
        assertTrue(zombies().isEmpty());
    }

    @Test
    void job4_greatNothingMinesInOneTickWithDropsButNeverBedrock() {
        run("/fill 0 0 2 0 0 3 minecraft:stone", "/fill 0 0 4 0 0 4 minecraft:bedrock");
        // The bare-hand baseline the tool is compared with.
        assertTrue(run("hit 0 0 3").contains("in 150 ticks without drops"), "an empty hand mines stone slowly, dropping nothing");
        run("/give fp1:greatnothing");
        assertTrue(run("hit 0 0 2").contains("in 1 ticks with drops"));
        assertEquals(Blocks.AIR, block(0, 0, 2));
        assertEquals(1, count(ItemEntity.class));
        assertTrue(run("hit 0 0 4").contains("cannot mine"));
        assertEquals(Blocks.BEDROCK, block(0, 0, 4));
    }

    @Test
    void job5_spearLeftClickRemovesTheBlockAtOnceAndDropsItAtItsCentre() {
        run("/fill 0 0 2 0 0 2 minecraft:stone", "/give fp1:spear_of_creation");
        assertTrue(run("hit 0 0 2").contains("left click cancelled"));
        assertEquals(Blocks.AIR, block(0, 0, 2));
        // The drop lands at the block's corner plus 0.5 on each axis.
        assertEquals("(0.50, 0.50, 2.50) Stone x1", firstDrop().m_20182_() + " " + firstDrop().m_32055_());
    }

    @Test
    void spearWithABlockInTheOffHandLeavesTheLeftClickToNormalMining() {
        run("/give minecraft:dirt", "swap", "/give fp1:spear_of_creation", "/fill 0 0 2 0 0 2 minecraft:stone");
        // A block in the off hand turns off the spear's left-click override, so normal mining
        // runs.
        assertTrue(run("hit 0 0 2").contains("mined minecraft:stone in 1 ticks with drops"));
    }

    @Test
    void job6_laserBreaksTheHitBlockIntoTheInventoryKillsOnTheBeamAndSparesBedrock() {
        run(STONE_WALL, "/fill 0 1 6 0 1 6 minecraft:bedrock", "/give fp1:spear_of_creation", "/summon zombie 0.5 0 3");
        run("use 1");
        assertEquals(Blocks.AIR, block(0, 1, 5), "no LaserRadius tag (0) acts as radius 1: the hit block alone");
        // 147 stone, less the one replaced by bedrock, less the hit block, leaves 145.
        assertEquals(145, blocks(Blocks.STONE));
        assertEquals("Stone x1", player().m_150109_().f_35974_[1].toString());
        // The zombie at z 3 stands on the beam between the player and the wall.
        assertTrue(zombies().isEmpty());
        run("tick 1");
        assertEquals(Blocks.BEDROCK, block(0, 1, 6));
        // A further tick breaks nothing: the bedrock behind the opening stays.
        assertEquals(145, blocks(Blocks.STONE));
    }

    @Test
    void laserRadiusTwoBreaksNineteenBlocksAndWhatTheInventoryRefusesIsDropped() {
        run("/give fp1:spear_of_creation", "/give fp1:pedang_sakti 35", "/fill -3 -2 -3 3 4 3 minecraft:stone");
        panel("280 90");
        assertEquals(2, player().m_21205_().m_41784_().m_128451_("LaserRadius"));
        run("use 1");
        // The player stands in a 7×7×7 cube of 343 stone; the spear and 35 swords fill the 36 main
        // slots, so all 19 broken blocks drop as items.
        assertEquals(343 - 19, blocks(Blocks.STONE));
        assertEquals(19, count(ItemEntity.class));
    }

    @Test
    void job7_laserWithABlockInTheOffHandPlacesItOnTheHitFaceButNotInThePlayer() {
        run("/give fp1:block_rahasia 5", "swap", "/give fp1:spear_of_creation", STONE_WALL, "/tp 0.5 0 4.5 0 0", "use 1", "release");
        // From z 4.5 the wall is so close that the placed block would overlap the player, so none
        // is placed.
        assertEquals(Blocks.AIR, block(0, 1, 4));
        run("/tp 0.5 0 0.5 0 0", "use 1");
        // Standing back, the block goes on the hit face at z 4 and the wall keeps all 147 stone.
        assertEquals(ModBlocks.BLOCK_RAHASIA.get(), block(0, 1, 4));
        assertEquals(147, blocks(Blocks.STONE));
    }

    @Test
    void job8_tunnelingSetsTenBlastsAlongTheLookEveryTenthCount() {
        run("/give fp1:spear_of_creation");
        panel("80 120");
        run("use 10");
        assertEquals(10, game.level().explosions.size());
        for (int i = 0; i < 10; i++) {
            Level.Explosion blast = game.level().explosions.get(i);
            // Blast i sits at eye height and z 3.5 + 4i, from 3.5 to 39.5, with power 6.0.
            assertEquals(String.format("(0.50, 1.62, %.2f) 6.0 TNT", 0.5 + 3 + 4 * i), blast.center() + " " + blast.power() + " " + blast.interaction());
        }
        run("tick 1");
        // Another tick adds ten more blasts.
        assertEquals(20, game.level().explosions.size());
    }

    @Test
    void job9_observerHitsEveryEntityInTheBoxAtTicksUsedTwenty() {
        // The spear's hit leaves a stone drop, which the later check of 0 item entities shows was
        // removed too.
        run("/fill 5 0 5 5 0 5 minecraft:stone", "/give fp1:spear_of_creation", "hit 5 0 5");
        panel("80 120", "321 120");
        run("/summon zombie 10 0 10", "/summon player 20 0 0");
        // Twenty ticks of use only show particles; the protocol fires on the next tick.
        assertFalse(run("use 20").contains("OBSERVER"));
        assertFalse(game.minecraft.f_91061_.particles.isEmpty());
        assertTrue(run("tick 1").contains("action bar: OBSERVER PROTOCOL EXECUTED."));
        assertEquals(3, game.level().explosions.size());
        assertTrue(zombies().isEmpty());
        assertEquals(0, game.server.m_6846_().m_11314_().get(1).m_21223_());
        assertEquals(0, count(ItemEntity.class));
    }

    @Test
    void job10_supernovaClearsTheSphereButBedrockAndKillsAtTicksUsedForty() {
        // An 11×11×11 cube of 1331 stone; bedrock sits just below it and dirt much further down.
        run("/give fp1:spear_of_creation", "/fill -5 -5 -5 5 5 5 minecraft:stone", "/fill 0 -6 0 0 -6 0 minecraft:bedrock",
                "/fill 0 -49 0 0 -49 0 minecraft:dirt", "/summon zombie 30 0 0");
        panel("80 120", "380 120");
        run("use 40");
        // The blocks are still there after 40 ticks of use; clearing happens on the next tick.
        assertEquals(1331, blocks(Blocks.STONE));
        assertTrue(run("tick 1").contains("OMEGA DESTRUCTION COMPLETE."));
        assertEquals(0, blocks(Blocks.STONE));
        assertEquals(Blocks.BEDROCK, block(0, -6, 0));
        // The sphere reaches the cube's corners, 5√3 ≈ 8.7 from the centre, yet stops short of y
        // -49.
        assertEquals(Blocks.DIRT, block(0, -49, 0));
        assertTrue(zombies().isEmpty());
    }

    @Test
    void job11_coneOfDeathClearsTheTaperedTunnelAtTicksUsedForty() {
        // Dirt fills x -8..8, y -8..9, z 0..62 along the look, with a zombie inside at z 30.
        run("/give fp1:spear_of_creation", "/fill -8 -8 0 8 9 62 minecraft:dirt", "/summon zombie 0.5 0 30");
        panel("80 150");
        run("use 41");
        assertEquals(Blocks.AIR, block(0, 1, 10));
        assertEquals(Blocks.AIR, block(7, 8, 30));
        assertEquals(Blocks.DIRT, block(0, 9, 30), "radius 7 at the widest");
        assertEquals(Blocks.DIRT, block(1, 1, 2), "radius 0 near the eyes");
        assertTrue(zombies().isEmpty());
    }

    @Test
    void coneOfDeathDoesNotFireWhileSneaking() {
        run("/give fp1:spear_of_creation", "/fill 0 1 10 0 1 10 minecraft:dirt");
        panel("80 150");
        // Sneaking in mode 2 takes another path, so 41 ticks fire nothing and the player lives.
        run("sneak on", "use 41");
        assertEquals(Blocks.DIRT, block(0, 1, 10));
        assertFalse(player().dead);
    }

    @Test
    void job12_absoluteDeathKillsAllButItemsThenTheUserWhoGetsTheSpearBackOnRespawn() {
        run("/give fp1:spear_of_creation", "/give minecraft:dirt 3", "/fill 5 0 5 5 0 5 minecraft:stone", "hit 5 0 5");
        panel("80 150");
        // Sneaking in mode 2 for 100 ticks arms the effect; it fires on the next tick, even on a
        // player 100 blocks away.
        run("/summon zombie 30 0 0", "/summon player 100 0 0", "sneak on", "use 100");
        assertFalse(player().dead);
        assertFalse(game.minecraft.f_91061_.particles.isEmpty());
        String out = run("tick 1");
        assertTrue(out.contains("[Player] title: ABSOLUTE DEATH UNLEASHED!") && out.contains("[Player2] title: ABSOLUTE DEATH UNLEASHED!"));
        assertTrue(zombies().isEmpty());
        assertEquals(0, game.server.m_6846_().m_11314_().get(1).m_21223_());
        ServerPlayer dead = player();
        assertTrue(dead.dead && dead.m_19880_().contains("KilledBySpear"));
        assertEquals(2, count(ItemEntity.class), "the stone from before and the dirt, not the spear");
        run("respawn");
        assertNotSame(dead, player());
        // The respawned player holds the spear again with SpearMode 2 kept, and the KilledBySpear
        // tag is gone.
        assertEquals("Spear of Creation x1 {SpearMode=2}", player().m_21205_().toString());
        assertFalse(player().m_19880_().contains("KilledBySpear"));
    }

    @Test
    void job13_theSpearInEitherHandCancelsDamageAndWithoutItDamageHurts() {
        run("/damage 1 5");
        // Damage 5 takes health from 20 to 15.
        assertEquals(15, player().m_21223_());
        run("/give fp1:spear_of_creation", "/damage 1 5");
        assertEquals(15, player().m_21223_());
        run("swap", "/damage 1 5");
        // The spear cancels the damage from the main hand and, after the swap, from the off hand
        // too.
        assertEquals(15, player().m_21223_());
    }

    @Test
    void job14_theSpearInTheMainHandGrantsFlightAndRefillsHealthAndItsAbsenceTakesFlightAway() {
        run("/damage 1 5", "/give fp1:spear_of_creation", "tick 1");
        assertTrue(player().m_150110_().f_35936_);
        // One tick with the spear held turns flight on and brings health and the other value
        // checked back to 20.
        assertEquals(20, player().m_21223_());
        assertEquals(20, player().m_36324_().m_38702_());
        run("swap", "tick 1");
        assertFalse(player().m_150110_().f_35936_);
    }

    @Test
    void job21_voidBootesSwitchesOnPullsBlocksAndEntitiesInFromAnySlotAndSwitchesOff() {
        // A 9×6×9 dirt box holds 486 blocks; clearing two at the origin for the player leaves 484,
        // so fewer afterwards means blocks were pulled away.
        run("/give fp1:void_bootes", "/fill -4 -2 -4 4 3 4 minecraft:dirt", "/fill 0 0 0 0 1 0 minecraft:air", "/summon zombie 4.5 0 0.5");
        assertFalse(run("use 20").contains("Black Hole"));
        assertTrue(run("tick 1").contains("[Player] action bar: Black Hole: ON (RUN!)"));
        boolean fallingBlocks = false;
        // Up to 20 ticks, stopping early once falling blocks have appeared and the zombie is gone.
        for (int i = 0; i < 20 && !(fallingBlocks && zombies().isEmpty()); i++) {
            run("tick 1");
            fallingBlocks |= count(FallingBlockEntity.class) > 0;
        }
        assertTrue(fallingBlocks);
        assertTrue(zombies().isEmpty());
        assertTrue(blocks(Blocks.DIRT) < 484);
        run("/give fp1:spear_of_creation", "swap");
        int ticks = player().m_21206_().m_41784_().m_128451_("ActiveTicks");
        run("tick 2");
        // In the off hand the boots keep counting, one per tick.
        assertEquals(ticks + 2, player().m_21206_().m_41784_().m_128451_("ActiveTicks"));
        run("swap");
        assertTrue(run("use 1").contains("[Player] action bar: Black Hole: OFF"));
        // Switching off also resets the stored count and state.
        assertEquals("{ActiveTicks=0, IsActive=false}", player().m_21205_().m_41784_().toString());
    }

    @Test
    void job22_blockRahasiaCanBeFilledAndDropsItselfToGreatNothing() {
        run("/fill 0 0 3 0 0 3 fp1:block_rahasia", "/give fp1:greatnothing");
        // fill can place the block, and Great Nothing mines it in one tick, dropping it as an
        // item.
        assertTrue(run("hit 0 0 3").contains("mined fp1:block_rahasia in 1 ticks with drops"));
        assertEquals("Block Rahasia x1", firstDrop().m_32055_().toString());
    }
}
