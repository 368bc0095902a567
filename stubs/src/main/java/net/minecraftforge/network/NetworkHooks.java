// Stand-in for Forge's NetworkHooks.openScreen: builds the server menu, then the client menu from the extra data, and opens its screen.
package net.minecraftforge.network;

import io.netty.buffer.Unpooled;

import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.inventory.AbstractContainerMenu;

public final class NetworkHooks {
    private static int nextContainerId;

    private NetworkHooks() {
    }

    public static void openScreen(ServerPlayer player, MenuProvider provider, Consumer<FriendlyByteBuf> extraData) {
        // Ids come from a static counter, not the player's; no packet is sent, the client menu is
        // built in-process.
        int containerId = ++nextContainerId;
        AbstractContainerMenu menu = provider.m_7208_(containerId, player.m_150109_(), player);
        if (menu == null) {
            return;
        }
        FriendlyByteBuf buffer = new FriendlyByteBuf(Unpooled.buffer());
        extraData.accept(buffer);
        player.containerMenu = menu;
        AbstractContainerMenu clientMenu = menu.getType().create(containerId, player.m_150109_(), buffer);
        Minecraft.m_91087_().setScreen(MenuScreens.create(clientMenu, player.m_150109_(), provider.m_5446_()));
    }
}
