// Stand-in for Minecraft's registry access, handed to recipes when they assemble.
package net.minecraft.core;

public final class RegistryAccess {
}
