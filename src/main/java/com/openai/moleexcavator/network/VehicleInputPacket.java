/*
 * Carries a rider's movement input and control flags: two floats for forward and strafe, then four
 * booleans. encode and decode must keep the same field order, since the buffer holds no field
 * names. handle applies the message on the queued work to the sender's m_20202_() entity, but only
 * when it is an excavator.
 */
package com.openai.moleexcavator.network;

import com.openai.moleexcavator.entity.MoleExcavatorEntity;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.network.NetworkEvent;

public record VehicleInputPacket(float forward, float strafe, boolean drillHeld, boolean sprintHeld,
                                 boolean cycleMode, boolean toggleWallStick) {
    /**
     * Two 4-byte floats then four 1-byte booleans, 12 bytes in all.
     */
    public static void encode(VehicleInputPacket message, FriendlyByteBuf buffer) {
        buffer.writeFloat(message.forward);
        buffer.writeFloat(message.strafe);
        buffer.writeBoolean(message.drillHeld);
        buffer.writeBoolean(message.sprintHeld);
        buffer.writeBoolean(message.cycleMode);
        buffer.writeBoolean(message.toggleWallStick);
    }

    public static VehicleInputPacket decode(FriendlyByteBuf buffer) {
        return new VehicleInputPacket(
                buffer.readFloat(),
                buffer.readFloat(),
                buffer.readBoolean(),
                buffer.readBoolean(),
                buffer.readBoolean(),
                buffer.readBoolean()
        );
    }

    public static void handle(VehicleInputPacket message, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        // The entity is changed in work queued through enqueueWork, while setPacketHandled below
        // runs at once, before that work.
        context.enqueueWork(() -> {
            ServerPlayer sender = context.getSender();
            // A message with no player sender is ignored.
            if (sender == null) {
                return;
            }
            Entity vehicle = sender.m_20202_();
            // If the sender's entity is anything other than an excavator, the message is dropped
            // without effect.
            if (vehicle instanceof MoleExcavatorEntity excavator) {
                excavator.setControlInput(message.forward, message.strafe, message.drillHeld, message.sprintHeld);
                // Each true flag causes one mode cycle or one wall-stick toggle for that message,
                // whereas the movement input above is overwritten on every message.
                if (message.cycleMode) {
                    excavator.cycleDrillMode(sender);
                }
                if (message.toggleWallStick) {
                    excavator.toggleWallStick(sender);
                }
            }
        });
        context.setPacketHandled(true);
    }
}
