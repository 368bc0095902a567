// Stand-in for Minecraft's Mth math helpers.
package net.minecraft.util;

public final class Mth {
    private Mth() {
    }

    public static float m_14036_(float value, float min, float max) {
        return value < min ? min : Math.min(value, max);
    }

    /**
     * If value ≥ min > max, this returns min; Minecraft returns max.
     */
    public static int m_14045_(int value, int min, int max) {
        return Math.max(min, Math.min(value, max));
    }

    public static double m_14008_(double value, double min, double max) {
        return value < min ? min : Math.min(value, max);
    }

    public static int m_14107_(double value) {
        return (int) Math.floor(value);
    }

    public static double m_144952_(double value) {
        return value * value;
    }
}
