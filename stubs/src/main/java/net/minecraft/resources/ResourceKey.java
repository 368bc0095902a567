// Stand-in for Minecraft's ResourceKey: the key of a registry or of a registered value.
package net.minecraft.resources;

public record ResourceKey<T>(ResourceLocation location) {
}
