// Stand-in for Minecraft's BlockState: a block with property values.
package net.minecraft.world.level.block.state;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.VoxelShape;

public final class BlockState {
    private static final VoxelShape FULL = new VoxelShape(List.of(new AABB(0, 0, 0, 1, 1, 1)));
    private static final VoxelShape EMPTY = new VoxelShape(List.of());
    private final Block block;
    private final Map<Property<?>, Object> values;

    public BlockState(Block block, Map<Property<?>, Object> values) {
        this.block = block;
        this.values = values;
    }

    public Block getBlock() {
        return block;
    }

    /**
     * Accepts any property and builds a fresh state each call, whereas Minecraft throws for a
     * property the block lacks and returns shared states.
     */
    public <T> BlockState m_61124_(Property<T> property, T value) {
        Map<Property<?>, Object> changed = new HashMap<>(values);
        changed.put(property, value);
        return new BlockState(block, changed);
    }

    /**
     * A property the state lacks gives null here, whereas Minecraft throws.
     */
    @SuppressWarnings("unchecked")
    public <T> T m_61143_(Property<T> property) {
        return (T) values.get(property);
    }

    public boolean m_60713_(Block other) {
        return block == other;
    }

    public boolean m_204336_(TagKey<Block> tag) {
        return tag.values().contains(block);
    }

    public boolean m_60795_() {
        return block == Blocks.AIR;
    }

    public float m_60800_(Level level, BlockPos pos) {
        return block.hardness;
    }

    public boolean m_280555_() {
        return block.solid;
    }

    public VoxelShape m_60812_(Level level, BlockPos pos) {
        return block.solid ? FULL : EMPTY;
    }

    @Override
    public String toString() {
        return values.isEmpty() ? block.id : block.id + values.entrySet().stream().map(e -> e.getKey().name() + "=" + e.getValue()).toList();
    }
}
