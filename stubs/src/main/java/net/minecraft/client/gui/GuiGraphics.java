// Stand-in for Minecraft's GuiGraphics: records each blit, fill and text it is asked to draw.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class GuiGraphics {
    public final List<String> drawn = new ArrayList<>();

    public void m_280218_(ResourceLocation texture, int x, int y, int u, int v, int width, int height) {
        drawn.add("blit " + texture + " at " + x + "," + y + " from " + u + "," + v + " size " + width + "x" + height);
    }

    public void m_280509_(int x1, int y1, int x2, int y2, int colour) {
        drawn.add("fill " + x1 + "," + y1 + " to " + x2 + "," + y2 + " colour " + Integer.toHexString(colour));
    }

    public int m_280614_(Font font, Component text, int x, int y, int colour, boolean shadow) {
        drawn.add("text \"" + text.getString() + "\" at " + x + "," + y);
        // Assumes six pixels per character, unlike Minecraft, which measures each glyph with the
        // font.
        return x + text.getString().length() * 6;
    }
}
