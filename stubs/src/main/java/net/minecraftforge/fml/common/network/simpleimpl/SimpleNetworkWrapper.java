// Stand-in for FML's SimpleNetworkWrapper: sends each message through a ByteBuf to its registered handler on the player's client.
package net.minecraftforge.fml.common.network.simpleimpl;

import java.util.HashMap;
import java.util.Map;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.fml.relauncher.Side;

public class SimpleNetworkWrapper {
    private record Registration(IMessageHandler<IMessage, ? extends IMessage> handler, int discriminator, Side side) { }

    private final String name;
    private final Map<Class<?>, Registration> registrations = new HashMap<>();

    public SimpleNetworkWrapper(String name) {
        this.name = name;
    }

    @SuppressWarnings("unchecked")
    public <REQ extends IMessage, REPLY extends IMessage> void registerMessage(
            Class<? extends IMessageHandler<REQ, REPLY>> handler, Class<REQ> message, int discriminator, Side side) {
        try {
            registrations.put(message, new Registration(
                    (IMessageHandler<IMessage, ? extends IMessage>) handler.getDeclaredConstructor().newInstance(),
                    discriminator, side));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public boolean isRegistered(Class<? extends IMessage> message) {
        return registrations.containsKey(message);
    }

    public void sendTo(IMessage message, EntityPlayerMP player) {
        Registration registration = registrations.get(message.getClass());
        // An unregistered message is silently dropped; FML's codec throws for a message type that
        // has no discriminator.
        if (registration == null || registration.side() != Side.CLIENT || player.field_71135_a.client == null) {
            return;
        }
        try {
            ByteBuf buf = Unpooled.buffer();
            buf.writeByte(registration.discriminator());
            message.toBytes(buf);
            buf.readByte();
            IMessage received = message.getClass().getDeclaredConstructor().newInstance();
            received.fromBytes(buf);
            // The handler runs at once on this thread; in FML it runs later on the client's
            // network thread.
            registration.handler().onMessage(received, new MessageContext(Side.CLIENT));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
