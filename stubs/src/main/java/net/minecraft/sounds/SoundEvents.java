// Stand-in for Minecraft's SoundEvents: the drill's block-breaking sound.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
    public static final SoundEvent f_11998_ = new SoundEvent(new ResourceLocation("minecraft", "block.stone.break"));

    private SoundEvents() {
    }
}
