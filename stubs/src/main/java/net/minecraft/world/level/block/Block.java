// Stand-in for Minecraft's Block: a plain block with hardness, solidity (a full or empty collision box) and a drop.
package net.minecraft.world.level.block;

import java.util.Map;

import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public class Block {
    public final String id;
    public final float hardness;
    public final boolean solid;
    public final @Nullable Item drop;
    private final BlockState defaultState = new BlockState(this, Map.of());

    public Block(String id, float hardness, boolean solid, @Nullable Item drop) {
        this.id = id;
        this.hardness = hardness;
        this.solid = solid;
        this.drop = drop;
    }

    public BlockState m_49966_() {
        return defaultState;
    }

    @Override
    public String toString() {
        return id;
    }
}
