// Stand-in for Minecraft's player Inventory: 36 slots, 0..8 the hotbar.
package net.minecraft.world.entity.player;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;

public class Inventory extends SimpleContainer {
    public final Player f_35978_;
    public int selected;

    public Inventory(Player player) {
        super(36);
        this.f_35978_ = player;
    }

    /**
     * The game tries the selected slot first and counts creative-mode leftovers as added; here
     * slots fill in index order.
     */
    public boolean m_36054_(ItemStack stack) {
        for (int slot = 0; slot < m_6643_() && !stack.m_41619_(); slot++) {
            ItemStack held = m_8020_(slot);
            if (!held.m_41619_() && ItemStack.m_150942_(held, stack)) {
                int moved = Math.min(stack.m_41613_(), held.m_41741_() - held.m_41613_());
                held.m_41769_(moved);
                stack.m_41774_(moved);
            }
        }
        for (int slot = 0; slot < m_6643_() && !stack.m_41619_(); slot++) {
            if (m_8020_(slot).m_41619_()) {
                m_6836_(slot, stack.m_41777_());
                stack.m_41774_(stack.m_41613_());
            }
        }
        return stack.m_41619_();
    }
}
