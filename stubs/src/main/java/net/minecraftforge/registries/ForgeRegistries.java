// Stand-in for Forge's registries.
package net.minecraftforge.registries;

import java.util.List;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Item;

public final class ForgeRegistries {
    public static final ForgeRegistry<Item> ITEMS = new ForgeRegistry<>("item");
    public static final ForgeRegistry<EntityType<?>> ENTITY_TYPES = new ForgeRegistry<>("entity_type");
    public static final ForgeRegistry<MenuType<?>> MENU_TYPES = new ForgeRegistry<>("menu");
    public static final List<ForgeRegistry<?>> ALL = List.of(ENTITY_TYPES, ITEMS, MENU_TYPES);

    private ForgeRegistries() {
    }

    @SuppressWarnings("unchecked")
    static <T> ForgeRegistry<T> byKey(ResourceKey<ForgeRegistry<T>> key) {
        return (ForgeRegistry<T>) ALL.stream().filter(registry -> registry.key.equals(key)).findFirst().orElseThrow();
    }
}
