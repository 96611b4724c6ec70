// Stand-in for Minecraft's ServerGamePacketListenerImpl: a title sent to the player is kept as a message.
package net.minecraft.server.network;

import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundSetTitleTextPacket;
import net.minecraft.server.level.ServerPlayer;

public class ServerGamePacketListenerImpl {
    private final ServerPlayer player;

    public ServerGamePacketListenerImpl(ServerPlayer player) { this.player = player; }

    public void m_9829_(Packet<?> packet) {
        if (packet instanceof ClientboundSetTitleTextPacket title) player.receive("title", title.text().getString());
    }
}
