/*
 * Checks the burner, blast furnace and fuel screen on a machine that starts unmounted at (0.5, 1,
 * 2.5). Machine slots are used as 0 input, 1 fuel, 2 output and 3 onward storage; engine and
 * furnace draw on one fuel tick counter. open() puts a fuel item in hotbar slot 0 and interacts,
 * which opens the screen.
 */
package com.openai.moleexcavator;

import static com.openai.moleexcavator.Fixture.minecraft;
import static com.openai.moleexcavator.Fixture.player;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.openai.moleexcavator.client.MoleExcavatorFuelScreen;
import com.openai.moleexcavator.entity.MoleExcavatorEntity;
import com.openai.moleexcavator.menu.MoleExcavatorFuelMenu;

import java.util.List;

import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class FuelMenuTest {
    private MoleExcavatorEntity machine;
    private SimpleContainer slots;
    private Inventory inventory;

    @BeforeEach
    void setUp() {
        Fixture.world();
        machine = Fixture.machine(0.5D, 1.0D, 2.5D);
        slots = machine.getMachineInventory();
        inventory = player.m_150109_();
    }

    /**
     * With nothing to cook and no input, five ticks burn nothing. Raw iron plus forward burns one
     * item: 1200 − 10 = 1190 shows both uses share the counter.
     */
    @Test
    void burnerBurnsOneCoalOnlyWhenHeatIsWantedSharedByEngineAndFurnace() {
        minecraft.interact(machine);
        slots.m_6836_(1, new ItemStack(Items.f_42413_, 2));
        Fixture.ticks(5);
        assertEquals(2, slots.m_8020_(1).m_41613_());
        slots.m_6836_(0, new ItemStack(Items.RAW_IRON, 2));
        player.f_108618_.f_108567_ = 1.0F;
        Fixture.ticks(10);
        assertEquals(1, slots.m_8020_(1).m_41613_());
        assertEquals(1190, machine.getFuelTicks());
        assertTrue(machine.m_20189_() > 2.6D);
    }

    /**
     * The ingot appears after tick 100. The second item cooks for ticks 101–110, so its progress
     * is 10, and three idle ticks drop it to 10 − 3 × 2 = 4. Fuel at 1200 − 110 = 1090 shows the
     * idle ticks burned nothing.
     */
    @Test
    void blastFurnaceCooksInHundredTicksAndIdleProgressFallsBackTwo() {
        slots.m_6836_(0, new ItemStack(Items.RAW_IRON, 2));
        slots.m_6836_(1, new ItemStack(Items.f_42414_));
        Fixture.ticks(99);
        assertTrue(slots.m_8020_(2).m_41619_());
        Fixture.ticks(11);
        assertEquals(Items.IRON_INGOT, slots.m_8020_(2).getItem());
        assertEquals(1, slots.m_8020_(0).m_41613_());
        slots.m_6836_(0, ItemStack.f_41583_);
        Fixture.ticks(3);
        assertEquals(4, machine.getFurnaceData().m_6413_(2));
        assertEquals(1090, machine.getFuelTicks());
    }

    /**
     * 39 slots are 3 machine slots plus 36 player slots. At z 8.5 the machine is 8.0 from the
     * player and the menu stays open; at 8.7 it closes, as it does when the machine is removed.
     */
    @Test
    void menuClosesWhenMachineIsOverEightBlocksAwayOrGone() {
        assertEquals(39, open().getMenu().f_38839_.size());
        machine.m_7678_(0.5D, 1.0D, 8.5D, 0.0F, 0.0F);
        Fixture.ticks(1);
        assertInstanceOf(MoleExcavatorFuelScreen.class, minecraft.f_91080_);
        machine.m_7678_(0.5D, 1.0D, 8.7D, 0.0F, 0.0F);
        Fixture.ticks(1);
        assertNull(minecraft.f_91080_);
        assertNull(player.containerMenu);
        machine.m_7678_(0.5D, 1.0D, 8.5D, 0.0F, 0.0F);
        open();
        machine.m_146870_();
        Fixture.ticks(1);
        assertNull(minecraft.f_91080_);
    }

    /**
     * After 50 ticks, 1150 fuel ticks are 57.5 seconds, shown as 0:57.
     */
    @Test
    void screenDrawsFlameArrowAndBurnTimeAndClosesOnEscapeOrInventoryKey() {
        slots.m_6836_(0, new ItemStack(Items.RAW_IRON));
        slots.m_6836_(1, new ItemStack(Items.f_42413_));
        open();
        Fixture.ticks(50);
        minecraft.renderFrame(0.0F);
        assertDrawn("blast_furnace.png at 125,37 from 0,0 size 176x166", "at 181,73 from 176,0 size 14x13",
            "at 204,71 from 176,14 size 13x16", "\"Burn: 0:57\" at 79,60");
        minecraft.pressKey(GLFW.GLFW_KEY_ESCAPE);
        assertNull(minecraft.f_91080_);
        assertNull(player.containerMenu);
        open();
        minecraft.pressKey(GLFW.GLFW_KEY_E);
        assertNull(minecraft.f_91080_);
    }

    @Test
    void inventoryKeyOpensMachineMenuWhileRidingElsePlayerInventory() {
        Fixture.press(GLFW.GLFW_KEY_E, 1);
        assertInstanceOf(InventoryScreen.class, minecraft.f_91080_);
        minecraft.pressKey(GLFW.GLFW_KEY_ESCAPE);
        minecraft.interact(machine);
        Fixture.press(GLFW.GLFW_KEY_E, 1);
        assertInstanceOf(MoleExcavatorFuelScreen.class, minecraft.f_91080_);
        assertInstanceOf(MoleExcavatorFuelMenu.class, player.containerMenu);
    }

    /**
     * Without a chest, menu index 3 is inventory slot 9 and index 30 is hotbar slot 0. The output
     * ingot goes to slot 8, the fuel to the fuel slot, raw iron to the input and stone from slot
     * 10 to slot 9; with a chest, index 18 sends stone to storage slot 3.
     */
    @Test
    void shiftClickRoutesEachStackToItsPlace() {
        slots.m_6836_(2, new ItemStack(Items.IRON_INGOT));
        inventory.m_6836_(9, new ItemStack(Items.RAW_IRON));
        inventory.m_6836_(10, new ItemStack(Items.STONE));
        MoleExcavatorFuelScreen screen = open();
        for (int slot : new int[] {2, 30, 3, 4, 30}) {
            screen.shiftClick(slot);
        }
        assertEquals(Items.IRON_INGOT, inventory.m_8020_(8).getItem());
        assertEquals(Items.f_42413_, slots.m_8020_(1).getItem());
        assertEquals(Items.RAW_IRON, slots.m_8020_(0).getItem());
        assertEquals(Items.STONE, inventory.m_8020_(9).getItem());
        assertTrue(inventory.m_8020_(0).m_41619_() && inventory.m_8020_(10).m_41619_());
        minecraft.pressKey(GLFW.GLFW_KEY_ESCAPE);
        machine.setStorageChest(true);
        open().shiftClick(18);
        assertEquals(Items.STONE, slots.m_8020_(3).getItem());
    }

    @Test
    void fuelSlotRefusesOtherItemsAndOutputSlotTakesNothing() {
        slots.m_6836_(1, new ItemStack(Items.f_42413_));
        inventory.m_6836_(9, new ItemStack(Items.f_42414_));
        MoleExcavatorFuelScreen screen = open();
        List<Slot> menuSlots = screen.getMenu().f_38839_;
        assertTrue(menuSlots.get(1).m_5857_(new ItemStack(Items.f_42414_)));
        assertFalse(menuSlots.get(1).m_5857_(new ItemStack(Items.RAW_IRON)));
        assertFalse(menuSlots.get(2).m_5857_(new ItemStack(Items.f_42413_)));
        // A different fuel already fills slot 1, so the clicked f_42414_ stays put.
        screen.shiftClick(3);
        assertEquals(Items.f_42414_, inventory.m_8020_(9).getItem());
        assertEquals(1, slots.m_8020_(1).m_41613_());
    }

    /**
     * An output that is full or holds another item stops burning; 63 ingots leave room, so one
     * tick burns (100 to 99).
     */
    @Test
    void fullOrDifferentOutputKeepsFuelUnburnt() {
        slots.m_6836_(0, new ItemStack(Items.RAW_IRON));
        slots.m_6836_(1, new ItemStack(Items.f_42413_));
        slots.m_6836_(2, new ItemStack(Items.IRON_INGOT, 64));
        Fixture.ticks(5);
        assertEquals(1, slots.m_8020_(1).m_41613_());
        slots.m_6836_(2, new ItemStack(Items.STONE));
        machine.setFuelTicks(100);
        Fixture.ticks(5);
        assertEquals(100, machine.getFuelTicks());
        slots.m_6836_(2, new ItemStack(Items.IRON_INGOT, 63));
        Fixture.ticks(1);
        assertEquals(99, machine.getFuelTicks());
    }

    /**
     * 2519 ticks are 125.95 seconds, shown as 2:05 with the fraction dropped.
     */
    @Test
    void burnLabelShowsMinutesAndTwoDigitSeconds() {
        machine.setFuelTicks(2519);
        open();
        minecraft.renderFrame(0.0F);
        assertDrawn("\"Burn: 2:05\" at 79,60");
        machine.setFuelTicks(1200);
        minecraft.renderFrame(0.0F);
        assertDrawn("\"Burn: 1:00\" at 79,60");
    }

    /**
     * The chest adds 15 storage slots, 54 in all, so hotbar slot 0 sits at index 45. The frame
     * shifts the furnace panel to x 76 and draws a 90 x 54 grid of 5 × 3 slots; no flame is drawn
     * because nothing burns.
     */
    @Test
    void chestAddsStorageSlotsWiderPanelGridAndLabel() {
        inventory.m_6836_(0, new ItemStack(Items.f_42009_));
        minecraft.interact(machine);
        slots.m_6836_(17, new ItemStack(Items.DIRT));
        MoleExcavatorFuelScreen screen = open();
        List<Slot> menuSlots = screen.getMenu().f_38839_;
        assertEquals(54, menuSlots.size());
        assertEquals("254,54", menuSlots.get(17).x + "," + menuSlots.get(17).y);
        assertEquals(Items.f_42413_, menuSlots.get(45).m_7993_().getItem());
        screen.shiftClick(17);
        assertEquals(Items.DIRT, inventory.m_8020_(8).getItem());
        minecraft.renderFrame(0.0F);
        assertDrawn("blast_furnace.png at 76,37 from 0,0 size 176x166", "fill 252,37 to 350,113 colour ffc6c6c6",
            "generic_54.png at 257,54 from 7,17 size 90x54", "\"Storage\" at 182,6");
        assertFalse(minecraft.gui.drawn.stream().anyMatch(line -> line.contains("size 14x")));
    }

    private MoleExcavatorFuelScreen open() {
        inventory.m_6836_(0, new ItemStack(Items.f_42413_));
        minecraft.interact(machine);
        return (MoleExcavatorFuelScreen) minecraft.f_91080_;
    }

    /**
     * Matches by suffix, so each fragment must end some drawn line.
     */
    private static void assertDrawn(String... parts) {
        for (String part : parts) {
            assertTrue(minecraft.gui.drawn.stream().anyMatch(line -> line.endsWith(part)), part + " in " + minecraft.gui.drawn);
        }
    }
}
