/*
 * Sends a string key and an int value, writing the key first and reading it back first. On
 * receipt, handle queues the write onto the server thread with enqueueWork and marks the packet
 * handled at once, before the queued work runs. PacketChangeMode reuses this handler with the key
 * SpearMode.
 */
package com.beldevia.fp1.networking;

import java.util.function.Supplier;

import com.beldevia.fp1.ModItems;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

/**
 * Client to server: sets one int tag on the Spear of Creation in the sender's main hand.
 */
public class PacketUpdateSpearData {
    private final String key;
    private final int value;

    public PacketUpdateSpearData(String key, int value) {
        this.key = key;
        this.value = value;
    }

    public PacketUpdateSpearData(FriendlyByteBuf buf) {
        this(buf.m_130277_(), buf.readInt());
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.m_130070_(key);
        buf.writeInt(value);
    }

    public void handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            // Without a sending player there is no held item to change, so nothing is written.
            if (player == null) return;
            ItemStack stack = player.m_21205_();
            // Any other held item is left untouched, so a packet that arrives after the player
            // switches items does nothing.
            if (stack.m_41720_() == ModItems.SPEAR_OF_CREATION.get()) {
                stack.m_41784_().m_128405_(key, value);
            }
        });
        context.setPacketHandled(true);
    }
}
