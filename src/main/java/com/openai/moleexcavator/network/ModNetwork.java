/*
 * Creates the mod's single network channel and registers its two message types under fixed ids 0
 * and 1. Both ends must report the same protocol string, since both acceptance checks compare
 * against it; register must run before either message is sent.
 */
package com.openai.moleexcavator.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public final class ModNetwork {
    private static final String PROTOCOL = "5";
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            ResourceLocation.fromNamespaceAndPath("mole_excavator", "main"),
            () -> PROTOCOL,
            PROTOCOL::equals,
            PROTOCOL::equals
    );

    private ModNetwork() {
    }

    public static void register() {
        CHANNEL.registerMessage(0, VehicleInputPacket.class, VehicleInputPacket::encode, VehicleInputPacket::decode, VehicleInputPacket::handle);
        CHANNEL.registerMessage(1, OpenExcavatorInventoryPacket.class, OpenExcavatorInventoryPacket::encode, OpenExcavatorInventoryPacket::decode, OpenExcavatorInventoryPacket::handle);
    }
}
