// Stand-in for Minecraft's RecipeManager: the recipes the host adds.
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.world.Container;
import net.minecraft.world.level.Level;

public class RecipeManager {
    /**
     * Filled by direct adds here, whereas Minecraft's manager loads recipes from data packs.
     */
    public final List<Recipe<?>> recipes = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public <C extends Container, T extends Recipe<C>> Optional<T> m_44015_(RecipeType<T> type, C container, Level level) {
        return recipes.stream().filter(recipe -> recipe.getType() == type).map(recipe -> (T) recipe)
            .filter(recipe -> recipe.matches(container, level)).findFirst();
    }
}
