/*
 * Builds the container menu for an excavator's furnace part: an input slot, a fuel slot limited to
 * one of two items, an output slot, an optional 15-slot storage grid when the machine has a chest,
 * then the 27 main player slots and 9 hotbar slots. Menu indices shift with the chest, because
 * machine slots end at 3 or 18 and every player range is an offset from that. Four furnace data
 * values taken from the entity feed the burn and progress getters. Shift-clicks route stacks by
 * type between these ranges.
 */
package com.openai.moleexcavator.menu;

import com.openai.moleexcavator.MoleExcavatorMod;
import com.openai.moleexcavator.entity.MoleExcavatorEntity;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.FurnaceResultSlot;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.RecipeType;

public final class MoleExcavatorFuelMenu extends AbstractContainerMenu {
    private static final int INPUT_SLOT = 0;
    private static final int FUEL_SLOT = 1;
    private static final int OUTPUT_SLOT = 2;
    private static final int STORAGE_START = 3;

    private final MoleExcavatorEntity excavator;
    private final Container machineInventory;
    private final ContainerData furnaceData;
    private final boolean hasChest;
    /**
     * Number of menu slots owned by the machine: 3 without a chest, 18 (3 furnace plus 15 storage)
     * with one.
     */
    private final int machineSlotCount;
    private final int playerInventoryStart;
    private final int playerInventoryEnd;
    /**
     * Exclusive end of the hotbar range and so the total slot count: 3 + 27 + 9 = 39 without a
     * chest, 18 + 36 = 54 with one.
     */
    private final int hotbarEnd;

    /**
     * The buffer carries only the excavator's entity id, which is resolved in the player's level.
     */
    public MoleExcavatorFuelMenu(int containerId, Inventory playerInventory, FriendlyByteBuf buffer) {
        this(containerId, playerInventory, findExcavator(playerInventory, buffer.readInt()));
    }

    public MoleExcavatorFuelMenu(int containerId, Inventory playerInventory, MoleExcavatorEntity excavator) {
        super(MoleExcavatorMod.MOLE_EXCAVATOR_FUEL_MENU.get(), containerId);
        this.excavator = excavator;
        this.machineInventory = excavator.getMachineInventory();
        this.furnaceData = excavator.getFurnaceData();
        this.hasChest = excavator.hasStorageChest();
        this.machineSlotCount = hasChest ? 18 : STORAGE_START;
        this.playerInventoryStart = machineSlotCount;
        this.playerInventoryEnd = playerInventoryStart + 27;
        this.hotbarEnd = playerInventoryEnd + 9;

        m_38869_(machineInventory, 18);
        m_38886_(furnaceData, 4);

        // The three furnace slots are added first in order, so menu indices 0, 1 and 2 equal the
        // machine indices; the shift-click ranges below rely on that.
        m_38897_(new Slot(machineInventory, INPUT_SLOT, 56, 17));
        m_38897_(new Slot(machineInventory, FUEL_SLOT, 56, 53) {
            @Override
            public boolean m_5857_(ItemStack stack) {
                return isFuel(stack);
            }
        });
        // The output slot is a FurnaceResultSlot bound to the player's f_35978_, unlike the two
        // plain input slots.
        m_38897_(new FurnaceResultSlot(playerInventory.f_35978_, machineInventory, OUTPUT_SLOT, 116, 35));

        // Storage grid of 3 rows by 5 columns, shown only with a chest attached
        if (hasChest) {
            for (int row = 0; row < 3; row++) {
                for (int column = 0; column < 5; column++) {
                    // Machine index is 3 + column + row * 5, so row 1 column 2 is slot 10; the
                    // grid fills machine and menu indices 3 to 17 in the same order.
                    m_38897_(new Slot(machineInventory, STORAGE_START + column + row * 5, 182 + column * 18, 18 + row * 18));
                }
            }
        }

        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 9; column++) {
                // Player indices 9 to 35, e.g. row 2 column 0 is 0 + 18 + 9 = 27.
                m_38897_(new Slot(playerInventory, column + row * 9 + 9, 8 + column * 18, 84 + row * 18));
            }
        }
        for (int column = 0; column < 9; column++) {
            // The hotbar is added last, so it occupies menu indices playerInventoryEnd to
            // hotbarEnd.
            m_38897_(new Slot(playerInventory, column, 8 + column * 18, 142));
        }
        m_38884_(furnaceData);
    }

    /**
     * Throws rather than returning null, so a menu is never built without an excavator.
     */
    private static MoleExcavatorEntity findExcavator(Inventory inventory, int entityId) {
        Entity entity = inventory.f_35978_.m_9236_().m_6815_(entityId);
        if (entity instanceof MoleExcavatorEntity excavator) {
            return excavator;
        }
        throw new IllegalStateException("Missing Mole Excavator for blast furnace menu");
    }

    public static boolean isFuel(ItemStack stack) {
        return stack.m_150930_(Items.f_42413_) || stack.m_150930_(Items.f_42414_);
    }

    public boolean hasChest() {
        return hasChest;
    }

    public boolean isBurning() {
        return furnaceData.m_6413_(0) > 0;
    }

    /**
     * Scales value 0 against value 1 into 0 to 13; any positive burn shows at least 1, e.g. 800 of
     * 1600 gives 10400 / 1600 = 6 and 100 of 1600 gives 0 raised to 1. A zero value 1 is treated
     * as 1.
     */
    public int getFlameHeight() {
        int burnTime = furnaceData.m_6413_(0);
        int fullBurnTime = Math.max(1, furnaceData.m_6413_(1));
        return burnTime <= 0 ? 0 : Math.max(1, burnTime * 13 / fullBurnTime);
    }

    /**
     * Value 2 over value 3 scaled to 24, e.g. 100 of 200 gives 12; a zero value 3 is treated as 1.
     */
    public int getCookProgress() {
        return furnaceData.m_6413_(2) * 24 / Math.max(1, furnaceData.m_6413_(3));
    }

    /**
     * Integer division by 20, e.g. 1610 gives 80; negative results clamp to 0.
     */
    public int getBurnSeconds() {
        return Math.max(0, furnaceData.m_6413_(0) / 20);
    }

    /**
     * Wraps a one-item copy of the stack in a throwaway container and asks the level's m_7465_()
     * lookup for a match of recipe type f_44109_.
     */
    private boolean isBlastable(ItemStack stack) {
        SimpleContainer testInventory = new SimpleContainer(stack.m_255036_(1));
        return excavator.m_9236_().m_7465_().m_44015_(RecipeType.f_44109_,
                testInventory,
                excavator.m_9236_()).isPresent();
    }

    @Override
    public boolean m_6875_(Player player) {
        return excavator.m_6084_() && player.m_20280_(excavator) <= 64.0D;
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        Slot sourceSlot = f_38839_.get(index);
        if (!sourceSlot.m_6657_()) {
            return ItemStack.f_41583_;
        }

        ItemStack sourceStack = sourceSlot.m_7993_();
        ItemStack original = sourceStack.m_41777_();

        // Machine slots, storage included, move into the whole player range with the last argument
        // true.
        if (index < machineSlotCount) {
            if (!m_38903_(sourceStack, playerInventoryStart, hotbarEnd, true)) {
                return ItemStack.f_41583_;
            }
        } else if (isFuel(sourceStack)) {
            // The range 1 to 2 covers only the fuel slot.
            if (!m_38903_(sourceStack, FUEL_SLOT, OUTPUT_SLOT, false)) {
                return ItemStack.f_41583_;
            }
        } else if (isBlastable(sourceStack)) {
            if (!m_38903_(sourceStack, INPUT_SLOT, FUEL_SLOT, false)) {
                return ItemStack.f_41583_;
            }
        } else if (hasChest) {
            if (!m_38903_(sourceStack, STORAGE_START, machineSlotCount, false)) {
                return ItemStack.f_41583_;
            }
        } else if (index < playerInventoryEnd) {
            if (!m_38903_(sourceStack, playerInventoryEnd, hotbarEnd, false)) {
                return ItemStack.f_41583_;
            }
        } else if (!m_38903_(sourceStack, playerInventoryStart, playerInventoryEnd, false)) {
            return ItemStack.f_41583_;
        }

        // An emptied source slot is set to the empty stack; otherwise m_6654_ is called on it.
        if (sourceStack.m_41619_()) {
            sourceSlot.m_5852_(ItemStack.f_41583_);
        } else {
            sourceSlot.m_6654_();
        }
        sourceSlot.m_142406_(player, sourceStack);
        return original;
    }
}
