// Stand-in for Minecraft's player inventory screen.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

public class InventoryScreen extends Screen {
    /**
     * Ignores player, unlike Minecraft's inventory screen.
     */
    public InventoryScreen(Player player) {
        super(Component.m_237115_("container.crafting"));
    }
}
