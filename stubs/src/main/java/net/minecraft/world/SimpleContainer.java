// Stand-in for Minecraft's SimpleContainer: a fixed number of item slots.
package net.minecraft.world;

import java.util.Arrays;

import net.minecraft.world.item.ItemStack;

public class SimpleContainer implements Container {
    private final ItemStack[] items;

    public SimpleContainer(int size) {
        this.items = new ItemStack[size];
        m_6211_();
    }

    public SimpleContainer(ItemStack... items) {
        this.items = items.clone();
    }

    @Override
    public int m_6643_() {
        return items.length;
    }

    /**
     * Out-of-range slots throw; Minecraft's returns the empty stack.
     */
    @Override
    public ItemStack m_8020_(int slot) {
        return items[slot];
    }

    @Override
    public void m_6836_(int slot, ItemStack stack) {
        items[slot] = stack;
        m_6596_();
    }

    public void m_6211_() {
        Arrays.fill(items, ItemStack.f_41583_);
    }

    /**
     * Empty; Minecraft's notifies listeners.
     */
    @Override
    public void m_6596_() {
    }

    @Override
    public boolean m_7983_() {
        return Arrays.stream(items).allMatch(ItemStack::m_41619_);
    }
}
