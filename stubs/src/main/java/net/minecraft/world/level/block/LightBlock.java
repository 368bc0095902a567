// Stand-in for Minecraft's light block: its light level property.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.Property;

public final class LightBlock {
    public static final Property<Integer> f_153657_ = new Property<>("level");

    private LightBlock() {
    }
}
