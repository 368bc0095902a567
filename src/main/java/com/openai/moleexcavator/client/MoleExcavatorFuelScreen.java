/*
 * Draws the container screen for MoleExcavatorFuelMenu using the blast furnace texture. When the
 * menu has a chest, the screen is widened and a grey panel is added to the right, holding a slice
 * of the chest texture and a storage label. The flame, progress arrow and burn-time text are all
 * read from the menu on each draw. The burn-time component is cached and rebuilt only when the
 * seconds value changes.
 */
package com.openai.moleexcavator.client;

import com.openai.moleexcavator.menu.MoleExcavatorFuelMenu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import org.lwjgl.glfw.GLFW;

public final class MoleExcavatorFuelScreen extends AbstractContainerScreen<MoleExcavatorFuelMenu> {
    private static final ResourceLocation BLAST_FURNACE_TEXTURE =
        ResourceLocation.fromNamespaceAndPath("minecraft", "textures/gui/container/blast_furnace.png");
    private static final ResourceLocation CHEST_TEXTURE =
        ResourceLocation.fromNamespaceAndPath("minecraft", "textures/gui/container/generic_54.png");
    private static final Component STORAGE_LABEL =
        Component.m_237115_("container.mole_excavator.storage");

    /**
     * Starts at -1 so that, for any non-negative seconds value, the first comparison in m_280003_
     * fails and builds the label.
     */
    private int cachedBurnSeconds = -1;
    private Component cachedBurnTime = Component.m_237119_();

    public MoleExcavatorFuelScreen(MoleExcavatorFuelMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
        // 274 is the 176-pixel furnace panel plus the 98-pixel chest panel that m_7286_ fills from
        // x+176 to x+274.
        if (menu.hasChest()) {
            this.f_97726_ = 274;
        }
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(graphics);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
        this.m_280072_(graphics, mouseX, mouseY);
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // Escape closes the screen on its own. The null check on f_96541_ guards only the second
        // test.
        if (keyCode == GLFW.GLFW_KEY_ESCAPE || this.f_96541_ != null && this.f_96541_.f_91066_.f_92092_.m_90832_(keyCode, scanCode)) {
            // Returning true keeps the key from also reaching super.m_7933_.
            this.m_7379_();
            return true;
        }
        return super.m_7933_(keyCode, scanCode, modifiers);
    }

    @Override
    protected void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        if (this.f_97732_.hasChest()) {
            // Chest layout: the furnace part is clipped to 176 wide, then a 98 by 76 grey fill is
            // drawn. A 90 by 54 chest-slot region, taken from texture (7,17), is drawn at offset
            // (181,17).
            graphics.m_280218_(BLAST_FURNACE_TEXTURE, this.f_97735_, this.f_97736_, 0, 0, 176, this.f_97727_);
            graphics.m_280509_(this.f_97735_ + 176, this.f_97736_, this.f_97735_ + 274, this.f_97736_ + 76, 0xFFC6C6C6);
            graphics.m_280218_(CHEST_TEXTURE, this.f_97735_ + 181, this.f_97736_ + 17, 7, 17, 90, 54);
        } else {
            graphics.m_280218_(BLAST_FURNACE_TEXTURE, this.f_97735_, this.f_97736_, 0, 0, this.f_97726_, this.f_97727_);
        }

        if (this.f_97732_.isBurning()) {
            // The flame grows upward from a fixed bottom. For flameHeight 5, the texture is read
            // from row 7 and placed at y+43, and 6 rows are drawn.
            int flameHeight = this.f_97732_.getFlameHeight();
            graphics.m_280218_(BLAST_FURNACE_TEXTURE, this.f_97735_ + 56,
                this.f_97736_ + 36 + 12 - flameHeight, 176, 12 - flameHeight, 14, flameHeight + 1);
        }

        int cookProgress = this.f_97732_.getCookProgress();
        // The arrow width is cookProgress+1, so 0 still draws one column and 11 draws 12.
        graphics.m_280218_(BLAST_FURNACE_TEXTURE, this.f_97735_ + 79, this.f_97736_ + 34, 176, 14, cookProgress + 1, 16);
    }

    @Override
    protected void m_280003_(GuiGraphics graphics, int mouseX, int mouseY) {
        super.m_280003_(graphics, mouseX, mouseY);
        int totalSeconds = this.f_97732_.getBurnSeconds();
        // Building a translated component is skipped on frames where the seconds value is
        // unchanged.
        if (totalSeconds != this.cachedBurnSeconds) {
            this.cachedBurnSeconds = totalSeconds;
            // Splits seconds into minutes and zero-padded seconds. For example, 125 gives the
            // arguments 2 and "05".
            this.cachedBurnTime = Component.m_237110_(
                "container.mole_excavator.burn_time", totalSeconds / 60, String.format("%02d", totalSeconds % 60));
        }
        graphics.m_280614_(this.f_96547_, this.cachedBurnTime, 79, 60, 4210752, false);
        if (this.f_97732_.hasChest()) {
            graphics.m_280614_(this.f_96547_, STORAGE_LABEL, 182, 6, 4210752, false);
        }
    }
}
