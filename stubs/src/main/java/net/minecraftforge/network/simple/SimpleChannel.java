// Stand-in for Forge's SimpleChannel: a message sent to the server is encoded, decoded and handled with the host's ServerPlayer as sender.
package net.minecraftforge.network.simple;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class SimpleChannel {
    private record Message<M>(int index, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {}
    public final Map<Class<?>, Message<?>> messages = new LinkedHashMap<>();

    public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        messages.put(type, new Message<>(index, encoder, decoder, handler));
    }

    @SuppressWarnings("unchecked")
    public <M> void sendToServer(M message) {
        Message<M> m = (Message<M>) messages.get(message.getClass());
        if (m == null) throw new IllegalArgumentException("Unregistered message " + message.getClass());
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        buf.writeInt(m.index);
        m.encoder.accept(message, buf);
        if (buf.readInt() != m.index) throw new IllegalStateException("Bad message index");
        NetworkEvent.Context context = new NetworkEvent.Context(Minecraft.m_91087_().serverPlayer());
        // Runs the handler at once on the calling thread, unlike Forge, which sends the packet
        // over the network to the server.
        m.handler.accept(m.decoder.apply(buf), () -> context);
    }
}
