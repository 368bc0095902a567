// Stand-in for Minecraft's block tags: the wither-immune blocks that the drill skips.
package net.minecraft.tags;

import java.util.HashSet;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public final class BlockTags {
    public static final TagKey<Block> f_13070_ = new TagKey<>(new ResourceLocation("minecraft", "wither_immune"),
        new HashSet<>(List.of(Blocks.BEDROCK)));

    private BlockTags() {
    }
}
