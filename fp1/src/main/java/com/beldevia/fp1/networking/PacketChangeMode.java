package com.beldevia.fp1.networking;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * Client to server: sets SpearMode on the Spear of Creation in the sender's main hand.
 */
public class PacketChangeMode {
    private final int mode;

    public PacketChangeMode(int mode) {
        this.mode = mode;
    }

    public PacketChangeMode(FriendlyByteBuf buf) {
        this(buf.readInt());
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.writeInt(mode);
    }

    public void handle(Supplier<NetworkEvent.Context> supplier) {
        new PacketUpdateSpearData("SpearMode", mode).handle(supplier);
    }
}
