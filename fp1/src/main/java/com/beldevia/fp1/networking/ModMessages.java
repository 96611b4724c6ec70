/*
 * Opens the fp1:messages channel and registers the client-to-server packets. sendToServer uses
 * INSTANCE, so register must run first, as the mod constructor does.
 */
package com.beldevia.fp1.networking;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public class ModMessages {
    private static final String PROTOCOL_VERSION = "1";
    private static SimpleChannel INSTANCE;

    public static void register() {
        // Both sides report "1" and accept only "1", so a connection needs matching versions.
        INSTANCE = NetworkRegistry.newSimpleChannel(new ResourceLocation("fp1", "messages"),
                () -> PROTOCOL_VERSION, PROTOCOL_VERSION::equals, PROTOCOL_VERSION::equals);
        // Ids follow call order, 0 then 1; reordering the calls changes the ids on the wire.
        int id = 0;
        INSTANCE.registerMessage(id++, PacketChangeMode.class, PacketChangeMode::toBytes, PacketChangeMode::new, PacketChangeMode::handle);
        INSTANCE.registerMessage(id++, PacketUpdateSpearData.class, PacketUpdateSpearData::toBytes, PacketUpdateSpearData::new, PacketUpdateSpearData::handle);
    }

    public static <MSG> void sendToServer(MSG message) {
        INSTANCE.sendToServer(message);
    }
}
