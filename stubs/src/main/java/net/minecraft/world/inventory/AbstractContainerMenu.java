// Stand-in for Minecraft's AbstractContainerMenu: slots and stack moves as the game makes them (data needs no syncing, as client and server share one machine).
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

public abstract class AbstractContainerMenu {
    public final List<Slot> f_38839_ = new ArrayList<>();
    private final @Nullable MenuType<?> type;

    protected AbstractContainerMenu(@Nullable MenuType<?> type, int containerId) {
        this.type = type;
    }

    public @Nullable MenuType<?> getType() {
        return type;
    }

    protected Slot m_38897_(Slot slot) {
        f_38839_.add(slot);
        return slot;
    }

    protected static void m_38869_(Container container, int size) {
        if (container.m_6643_() < size) {
            throw new IllegalArgumentException("Container size " + container.m_6643_() + " is smaller than expected " + size);
        }
    }

    protected static void m_38886_(ContainerData data, int count) {
        if (data.m_6499_() < count) {
            throw new IllegalArgumentException("Container data count " + data.m_6499_() + " is smaller than expected " + count);
        }
    }

    /**
     * Data slots are dropped here; the game keeps them to sync values.
     */
    protected void m_38884_(ContainerData data) {
    }

    public abstract boolean m_6875_(Player player);

    public abstract ItemStack m_7648_(Player player, int index);

    /**
     * The game merges without the slot's accept check, and its empty-slot pass stops after the
     * first slot it fills; here any slot in the range can take part.
     */
    protected boolean m_38903_(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        for (int pass = 0; pass < 2; pass++) {
            for (int step = 0; step < end - start && !stack.m_41619_(); step++) {
                Slot slot = f_38839_.get(reverse ? end - 1 - step : start + step);
                ItemStack held = slot.m_7993_();
                boolean fits = pass == 0 ? !held.m_41619_() && ItemStack.m_150942_(held, stack) : held.m_41619_();
                int count = Math.min(stack.m_41613_(), stack.m_41741_() - held.m_41613_());
                if (fits && count > 0 && slot.m_5857_(stack)) {
                    if (held.m_41619_()) {
                        slot.m_5852_(stack.m_255036_(count));
                    } else {
                        held.m_41769_(count);
                        slot.m_6654_();
                    }
                    stack.m_41774_(count);
                    moved = true;
                }
            }
        }
        return moved;
    }
}
