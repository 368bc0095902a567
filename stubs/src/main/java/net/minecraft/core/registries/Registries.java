// Stand-in for Minecraft's registry keys.
package net.minecraft.core.registries;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;

public final class Registries {
    /**
     * Typed to ForgeRegistry, not Minecraft's Registry.
     */
    public static final ResourceKey<ForgeRegistry<Item>> f_256913_ = ForgeRegistries.ITEMS.key;

    private Registries() {
    }
}
