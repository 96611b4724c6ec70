// Stand-in for Minecraft's integrated server: one ServerLevel, its players and the server tick.
package net.minecraft.server;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class MinecraftServer {
    public final ServerLevel overworld = new ServerLevel(this);
    private final PlayerList playerList = new PlayerList();
    private final Consumer<String> log;

    public MinecraftServer(Consumer<String> log) { this.log = log; }

    public PlayerList m_6846_() { return playerList; }
    public void log(String line) { log.accept(line); }

    public ServerPlayer addPlayer(String name, double x, double y, double z) {
        ServerPlayer player = new ServerPlayer(overworld, name);
        player.setPos(x, y, z);
        playerList.m_11314_().add(player);
        overworld.m_7967_(player);
        return player;
    }

    public void tick() {
        for (ServerPlayer p : List.copyOf(playerList.m_11314_())) if (!p.dead) p.tickPlayer();
        overworld.tickEntities();
        overworld.gameTime++;
    }

    /**
     * Places the new player at a fixed 0.5, 0, 0.5 instead of a spawn point, and always posts
     * Clone as a death.
     */
    public ServerPlayer respawn(ServerPlayer old) {
        ServerPlayer player = new ServerPlayer(overworld, old.name);
        player.setPos(0.5, 0, 0.5);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(player, old, true));
        playerList.m_11314_().set(playerList.m_11314_().indexOf(old), player);
        old.m_146870_();
        overworld.m_7967_(player);
        return player;
    }
}
