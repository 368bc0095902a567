// Stand-in for Minecraft's ServerLevel: the one world of the integrated game, its tick and the work queued for the server.
package net.minecraft.server.level;

import java.util.ArrayDeque;
import java.util.List;
import java.util.Queue;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.BlastingRecipe;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    public final Queue<Runnable> tasks = new ArrayDeque<>();

    public ServerLevel() {
        super(false);
        // Seeds one blasting recipe; Minecraft loads recipes from data packs.
        m_7465_().recipes.add(new BlastingRecipe(Items.RAW_IRON, new ItemStack(Items.IRON_INGOT)));
    }

    public void tick() {
        for (Runnable task = tasks.poll(); task != null; task = tasks.poll()) {
            task.run();
        }
        gameTime++;
        for (Entity entity : List.copyOf(entities)) {
            if (!entity.isRemoved() && entity.m_20202_() == null) {
                entity.m_8119_();
                entity.m_20197_().forEach(Entity::rideTick);
            }
        }
        entities.removeIf(Entity::isRemoved);
    }
}
