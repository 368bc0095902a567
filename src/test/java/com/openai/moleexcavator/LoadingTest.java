/*
 * Loads the mod into a fresh world and checks each registration: entity type and attributes, item,
 * spawn egg, menu type, creative tab contents, renderer, screen factory, both key mappings and the
 * ids of both packets.
 */
package com.openai.moleexcavator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.openai.moleexcavator.client.MoleExcavatorFuelScreen;
import com.openai.moleexcavator.client.MoleExcavatorRenderer;
import com.openai.moleexcavator.item.MoleExcavatorItem;
import com.openai.moleexcavator.menu.MoleExcavatorFuelMenu;
import com.openai.moleexcavator.network.ModNetwork;
import com.openai.moleexcavator.network.OpenExcavatorInventoryPacket;
import com.openai.moleexcavator.network.VehicleInputPacket;

import java.util.List;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

class LoadingTest {
    @Test
    void loadingRegistersEverythingTheModSetsUp() {
        Fixture.world();
        assertEquals(MoleExcavatorMod.MOLE_EXCAVATOR.get(), ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation("mole_excavator", "mole_excavator")));
        // The machine's f_22276_ default is 40, and a spawned machine reports 0.18 for f_22279_,
        // the step the climbing tests multiply by the tick count.
        assertEquals(40.0D, AttributeSupplier.SUPPLIERS.get(MoleExcavatorMod.MOLE_EXCAVATOR.get()).value(Attributes.f_22276_));
        assertEquals(0.18D, Fixture.machine(0.0D, 1.0D, 0.0D).m_21133_(Attributes.f_22279_));
        assertInstanceOf(MoleExcavatorItem.class, ForgeRegistries.ITEMS.getValue(new ResourceLocation("mole_excavator", "mole_excavator")));
        assertInstanceOf(ForgeSpawnEggItem.class, MoleExcavatorMod.MOLE_EXCAVATOR_SPAWN_EGG.get());
        assertEquals(MoleExcavatorMod.MOLE_EXCAVATOR_FUEL_MENU.get(), ForgeRegistries.MENU_TYPES.getValue(new ResourceLocation("mole_excavator", "mole_excavator_fuel")));
        // The tab must hold exactly the placing item, then the spawn egg.
        assertEquals(List.of(MoleExcavatorMod.MOLE_EXCAVATOR_ITEM.get(), MoleExcavatorMod.MOLE_EXCAVATOR_SPAWN_EGG.get()),
            CreativeModeTabs.TABS.get(CreativeModeTabs.f_256869_).displayItems);
        assertInstanceOf(MoleExcavatorRenderer.class, EntityRenderers.PROVIDERS.get(MoleExcavatorMod.MOLE_EXCAVATOR.get())
            .create(new EntityRendererProvider.Context()));
        MoleExcavatorFuelMenu menu = new MoleExcavatorFuelMenu(1, Fixture.player.m_150109_(), Fixture.machine(0.5D, 1.0D, 2.5D));
        assertInstanceOf(MoleExcavatorFuelScreen.class, MenuScreens.create(menu, Fixture.player.m_150109_(), Component.m_237119_()));
        assertTrue(Fixture.minecraft.f_91066_.keyMappings.contains(MoleExcavatorMod.ClientEvents.CYCLE_DRILL_MODE));
        assertTrue(Fixture.minecraft.f_91066_.keyMappings.contains(MoleExcavatorMod.ClientEvents.TOGGLE_WALL_STICK));
        assertEquals(0, ModNetwork.CHANNEL.messages.get(VehicleInputPacket.class).id());
        assertEquals(1, ModNetwork.CHANNEL.messages.get(OpenExcavatorInventoryPacket.class).id());
    }
}
