// Stand-in for Minecraft's NBT tag: the kind of a saved value, by its type id.
package net.minecraft.nbt;

public interface Tag {
    byte getId();
}
