// Stand-in for Minecraft's MenuProvider: what opens a menu, and its title.
package net.minecraft.world;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;

import org.jetbrains.annotations.Nullable;

public interface MenuProvider {
    Component m_5446_();

    @Nullable AbstractContainerMenu m_7208_(int containerId, Inventory inventory, Player player);
}
