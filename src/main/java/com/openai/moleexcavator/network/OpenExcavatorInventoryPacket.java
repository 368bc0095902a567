package com.openai.moleexcavator.network;

import com.openai.moleexcavator.entity.MoleExcavatorEntity;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/**
 * Sent from client to server when a rider presses the inventory key, asking for the menu of the
 * excavator the sender rides. It carries no fields.
 */
public record OpenExcavatorInventoryPacket() {
    public static void encode(OpenExcavatorInventoryPacket message, FriendlyByteBuf buffer) {
    }

    public static OpenExcavatorInventoryPacket decode(FriendlyByteBuf buffer) {
        return new OpenExcavatorInventoryPacket();
    }

    public static void handle(OpenExcavatorInventoryPacket message, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        // Enqueued so the menu opens on the game thread rather than the network thread.
        context.enqueueWork(() -> {
            ServerPlayer sender = context.getSender();
            // Ignored unless the sender rides an excavator.
            if (sender != null && sender.m_20202_() instanceof MoleExcavatorEntity excavator) {
                excavator.openInventory(sender);
            }
        });
        context.setPacketHandled(true);
    }
}
