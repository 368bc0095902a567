// Stand-in for Minecraft's chest block: its facing property.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.properties.Property;

public final class ChestBlock {
    public static final Property<Direction> f_51478_ = new Property<>("facing");

    private ChestBlock() {
    }
}
