// Stand-in for Minecraft's sound categories.
package net.minecraft.sounds;

public enum SoundSource {
    BLOCKS
}
