// Stand-in for Minecraft's Items: the vanilla items the mod and the host use, registered under minecraft:.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public final class Items {
    public static final Item f_42009_ = register("chest");
    public static final Item f_42413_ = register("coal");
    public static final Item f_42414_ = register("charcoal");
    public static final Item STONE = register("stone");
    public static final Item DIRT = register("dirt");
    public static final Item RAW_IRON = register("raw_iron");
    public static final Item IRON_INGOT = register("iron_ingot");

    private Items() {
    }

    /**
     * All are plain Items here; in the game chest, stone and dirt are block items.
     */
    private static Item register(String name) {
        Item item = new Item(new Item.Properties());
        ForgeRegistries.ITEMS.register(new ResourceLocation("minecraft", name), item);
        return item;
    }
}
