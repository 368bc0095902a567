// Stand-in for Minecraft's ParticleTypes: the chimney smoke.
package net.minecraft.core.particles;

import net.minecraft.resources.ResourceLocation;

public final class ParticleTypes {
    public static final ParticleOptions f_123777_ = new ParticleOptions(new ResourceLocation("minecraft", "smoke"));

    private ParticleTypes() {
    }
}
