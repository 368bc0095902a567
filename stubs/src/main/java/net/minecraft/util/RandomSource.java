// Stand-in for Minecraft's RandomSource.
package net.minecraft.util;

import java.util.Random;

/**
 * A class over java.util.Random; Minecraft's RandomSource is an interface.
 */
public final class RandomSource {
    private final Random random = new Random();

    public float m_188501_() {
        return random.nextFloat();
    }
}
