// Stand-in for Minecraft's KeyMapping: a key that is held down or clicked.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

public class KeyMapping {
    private final InputConstants.Type type;
    private final int key;
    private boolean down;
    private int clickCount;

    public KeyMapping(String name, InputConstants.Type type, int key, String category) {
        this.type = type;
        this.key = key;
    }

    public boolean m_90857_() {
        return down;
    }

    public boolean m_90859_() {
        if (clickCount == 0) {
            return false;
        }
        clickCount--;
        return true;
    }

    /**
     * Ignores scanCode, unlike Minecraft, which matches a scancode-bound key when the key code is
     * unknown.
     */
    public boolean m_90832_(int keyCode, int scanCode) {
        return type == InputConstants.Type.KEYSYM && keyCode == key;
    }

    public void setDown(boolean down) {
        this.down = down;
    }

    public void click() {
        clickCount++;
    }
}
