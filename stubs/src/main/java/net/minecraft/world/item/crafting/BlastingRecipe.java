// Stand-in for Minecraft's blasting recipe: one input item in slot 0 cooks into a result.
package net.minecraft.world.item.crafting;

import net.minecraft.core.RegistryAccess;
import net.minecraft.world.Container;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class BlastingRecipe implements Recipe<Container> {
    private final Item input;
    private final ItemStack result;

    public BlastingRecipe(Item input, ItemStack result) {
        this.input = input;
        this.result = result;
    }

    @Override
    public boolean matches(Container container, Level level) {
        // Only this one item matches, whereas Minecraft's recipe tests an Ingredient that may
        // accept several items.
        return container.m_8020_(0).m_150930_(input);
    }

    @Override
    public ItemStack m_5874_(Container container, RegistryAccess registryAccess) {
        return result.m_41777_();
    }

    @Override
    public RecipeType<?> getType() {
        return RecipeType.f_44109_;
    }
}
