// Stand-in for Minecraft's movement Input: forward and left impulses from -1 to 1.
package net.minecraft.client.player;

public class Input {
    public float f_108566_;
    public float f_108567_;
}
