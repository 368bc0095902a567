// Stand-in for Minecraft's UseOnContext: an item used on a block face.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class UseOnContext {
    private final Level level;
    private final @Nullable Player player;
    private final ItemStack stack;
    private final BlockPos pos;
    private final Direction face;

    /**
     * Only the block and face are kept; the game's context also holds the exact click point from
     * its hit result.
     */
    public UseOnContext(Level level, @Nullable Player player, InteractionHand hand, ItemStack stack, BlockPos pos, Direction face) {
        this.level = level;
        this.player = player;
        this.stack = stack;
        this.pos = pos;
        this.face = face;
    }

    public Direction m_43719_() {
        return face;
    }

    public ItemStack m_43722_() {
        return stack;
    }

    public @Nullable Player m_43723_() {
        return player;
    }

    public Level m_43725_() {
        return level;
    }

    public BlockPos m_8083_() {
        return pos;
    }

    public float m_7074_() {
        return player == null ? 0.0F : player.m_146908_();
    }
}
