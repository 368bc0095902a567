// Stand-in for Minecraft's Blocks: the host's plain blocks, and the ones the mod draws with.
package net.minecraft.world.level.block;

import net.minecraft.world.item.Items;

public final class Blocks {
    /**
     * Only these blocks exist here, while Minecraft's Blocks holds far more.
     */
    public static final Block AIR = new Block("air", 0.0F, false, null);
    public static final Block STONE = new Block("stone", 1.5F, true, Items.STONE);
    public static final Block DIRT = new Block("dirt", 0.5F, true, Items.DIRT);
    public static final Block BEDROCK = new Block("bedrock", -1.0F, true, null);
    public static final Block f_152480_ = new Block("light", -1.0F, false, null);
    public static final Block f_50087_ = new Block("chest", 2.5F, true, Items.f_42009_);
    public static final Block f_50049_ = new Block("beam", 2.0F, true, null);
    public static final Block f_50745_ = new Block("wood", 2.0F, true, null);
    public static final Block f_50075_ = new Block("iron", 5.0F, true, null);
    public static final Block f_50074_ = new Block("brass", 3.0F, true, null);
    public static final Block f_152504_ = new Block("copper", 3.0F, true, null);
    public static final Block f_50735_ = new Block("tread", 2.0F, true, null);
    public static final Block f_50094_ = new Block("furnace", 3.5F, true, null);
    public static final Block f_50681_ = new Block("lantern", 3.5F, false, null);

    private Blocks() {
    }
}
