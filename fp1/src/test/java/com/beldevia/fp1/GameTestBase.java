package com.beldevia.fp1;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import net.minecraft.client.main.Main;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.block.Block;

/** Starts the stand-in game with the mod loaded and drives it by console commands, as a player would. */
abstract class GameTestBase {
    private final ByteArrayOutputStream output = new ByteArrayOutputStream();
    final Main game = new Main(new PrintStream(output, true, StandardCharsets.UTF_8));

    /** Runs the commands and returns what the console printed for them. */
    String run(String... commands) {
        output.reset();
        for (String command : commands) game.exec(command);
        return output.toString(StandardCharsets.UTF_8);
    }

    ServerPlayer player() { return game.player(); }

    Block block(int x, int y, int z) { return game.level().m_8055_(new BlockPos(x, y, z)).m_60734_(); }

    long count(Class<? extends Entity> type) { return game.level().entities.stream().filter(type::isInstance).filter(e -> !e.isRemoved()).count(); }

    List<LivingEntity> zombies() {
        return game.level().entities.stream().filter(e -> e.type == EntityType.ZOMBIE).map(e -> (LivingEntity) e).toList();
    }

    long blocks(Block type) { return game.level().blocks.values().stream().filter(s -> s.m_60734_() == type).count(); }

    /** Opens the Spear Control Panel with G, clicks the given "x y" points, then clicks Close. */
    void panel(String... clicks) {
        run("key g", "tick 1");
        for (String click : clicks) run("click " + click);
        run("click 213 210");
    }
}
