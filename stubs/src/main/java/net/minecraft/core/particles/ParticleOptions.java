// Stand-in for Minecraft's particle type.
package net.minecraft.core.particles;

import net.minecraft.resources.ResourceLocation;

public record ParticleOptions(ResourceLocation location) {
}
