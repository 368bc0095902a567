// Stand-in for Minecraft's creative tabs.
package net.minecraft.world.item;

import java.util.Map;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public final class CreativeModeTabs {
    public static final ResourceKey<CreativeModeTab> f_256869_ =
        new ResourceKey<>(new ResourceLocation("minecraft", "tools_and_utilities"));
    /**
     * Only the tools tab exists here, with an empty item list.
     */
    public static final Map<ResourceKey<CreativeModeTab>, CreativeModeTab> TABS = Map.of(f_256869_, new CreativeModeTab());

    private CreativeModeTabs() {
    }
}
