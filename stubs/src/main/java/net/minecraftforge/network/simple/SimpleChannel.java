// Stand-in for Forge's SimpleChannel: a message sent to the server is encoded, decoded and handled with the local player as its sender.
package net.minecraftforge.network.simple;

import io.netty.buffer.Unpooled;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class SimpleChannel {
    public final Map<Class<?>, Message<?>> messages = new HashMap<>();
    private final Supplier<String> protocolVersion;
    private final Predicate<String> serverAcceptedVersions;

    public SimpleChannel(Supplier<String> protocolVersion, Predicate<String> serverAcceptedVersions) {
        this.protocolVersion = protocolVersion;
        this.serverAcceptedVersions = serverAcceptedVersions;
    }

    public <M> void registerMessage(int id, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
        Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        messages.put(type, new Message<>(id, encoder, decoder, handler));
    }

    @SuppressWarnings("unchecked")
    public <M> void sendToServer(M message) {
        // Forge checks versions during the connection handshake; this stub checks on each send and
        // throws.
        if (!serverAcceptedVersions.test(protocolVersion.get())) {
            throw new IllegalStateException("The server refuses protocol " + protocolVersion.get());
        }
        Message<M> codec = (Message<M>) messages.get(message.getClass());
        FriendlyByteBuf buffer = new FriendlyByteBuf(Unpooled.buffer());
        codec.encoder.accept(message, buffer);
        NetworkEvent.Context context = new NetworkEvent.Context(Minecraft.m_91087_().f_91074_);
        // Handled at once on the calling thread, with no network; Forge sends a packet.
        codec.handler.accept(codec.decoder.apply(buffer), () -> context);
    }

    public record Message<M>(int id, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
        BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
    }
}
