// Stand-in for Minecraft's creative tab: the items it shows.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;

public final class CreativeModeTab {
    public final List<Item> displayItems = new ArrayList<>();
}
