// Stand-in for Minecraft's mob categories.
package net.minecraft.world.entity;

public enum MobCategory {
    MISC
}
