// Stand-in for Minecraft's ItemStack: an item, a count and an optional tag.
package net.minecraft.world.item;

import java.util.Objects;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.Nullable;

public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack(null, 0);
    private final @Nullable Item item;
    private int count;
    private @Nullable CompoundTag tag;

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(@Nullable Item item, int count) {
        this.item = item;
        this.count = count;
    }

    /**
     * A malformed id throws here; the game catches such errors while loading and returns the empty
     * stack.
     */
    public static ItemStack m_41712_(CompoundTag saved) {
        Item item = ForgeRegistries.ITEMS.getValue(ResourceLocation.parse(saved.getString("id")));
        if (item == null) {
            return f_41583_;
        }
        ItemStack stack = new ItemStack(item, saved.m_128445_("Count"));
        if (saved.m_128425_("tag", 10)) {
            stack.tag = saved.getCompound("tag").copy();
        }
        return stack;
    }

    public CompoundTag m_41739_(CompoundTag saved) {
        saved.putString("id", String.valueOf(ForgeRegistries.ITEMS.getKey(item)));
        saved.m_128344_("Count", (byte) count);
        if (tag != null) {
            saved.m_128365_("tag", tag.copy());
        }
        return saved;
    }

    public @Nullable Item getItem() {
        return item;
    }

    public int m_41613_() {
        return m_41619_() ? 0 : count;
    }

    public boolean m_41619_() {
        return item == null || count <= 0;
    }

    public int m_41741_() {
        return item == null ? 64 : item.getMaxStackSize();
    }

    public void m_41769_(int amount) {
        count += amount;
    }

    public void m_41774_(int amount) {
        count -= amount;
    }

    public ItemStack m_41777_() {
        return m_255036_(count);
    }

    public ItemStack m_255036_(int newCount) {
        if (m_41619_()) {
            return f_41583_;
        }
        ItemStack copy = new ItemStack(item, newCount);
        copy.tag = tag == null ? null : tag.copy();
        return copy;
    }

    public @Nullable CompoundTag m_41783_() {
        return tag;
    }

    public CompoundTag m_41784_() {
        if (tag == null) {
            tag = new CompoundTag();
        }
        return tag;
    }

    public boolean m_150930_(Item other) {
        return !m_41619_() && item == other;
    }

    /**
     * The raw item fields are compared, so a stack shrunk to zero still matches its item; in the
     * game an empty stack matches only another empty one.
     */
    public static boolean m_150942_(ItemStack first, ItemStack second) {
        return first.item == second.item && Objects.equals(first.tag, second.tag);
    }

    @Override
    public String toString() {
        return m_41619_() ? "empty" : count + " " + item;
    }
}
