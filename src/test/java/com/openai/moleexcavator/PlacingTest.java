/*
 * Checks how the machine enters and leaves the world and what its tags keep: placing from the item
 * or egg, chest, menu, pick-up and mounting clicks, drops on death, and reading current and legacy
 * tags. load() adds a machine at (0.5, 1, 2.5) and reads the tag into it; list() builds item lists
 * whose entries have no Slot key.
 */
package com.openai.moleexcavator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.openai.moleexcavator.client.MoleExcavatorFuelScreen;
import com.openai.moleexcavator.entity.MoleExcavatorEntity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LightBlock;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class PlacingTest {
    private Item item;
    private Inventory inventory;

    @BeforeEach
    void world() {
        Fixture.world();
        inventory = Fixture.player.m_150109_();
        item = MoleExcavatorMod.MOLE_EXCAVATOR_ITEM.get();
    }

    private static ListTag list(Item... items) {
        ListTag list = new ListTag();
        for (Item entry : items) {
            list.add(new ItemStack(entry).m_41739_(new CompoundTag()));
        }
        return list;
    }

    private static MoleExcavatorEntity load(CompoundTag tag) {
        MoleExcavatorEntity machine = Fixture.machine(0.5D, 1.0D, 2.5D);
        machine.load(tag);
        return machine;
    }

    @Test
    void itemPlacesMachineFromItsTag() {
        ItemStack stack = new ItemStack(item);
        stack.m_41784_().m_128405_("FuelTicks", 500);
        stack.m_41784_().m_128379_("HasChest", true);
        stack.m_41784_().m_128365_("MachineInventory", list(Items.STONE));
        inventory.m_6836_(0, stack);
        Fixture.player.m_146922_(90.0F);
        Fixture.minecraft.useItemOn(new BlockPos(2, 0, 4), Direction.UP);
        // Index 1 is the first entity added after the one a fresh world already holds.
        MoleExcavatorEntity placed = (MoleExcavatorEntity) Fixture.level.entities.get(1);
        assertEquals("(2.50, 1.00, 4.50)", placed.m_20182_().toString());
        assertEquals(90.0F, placed.m_146908_());
        assertEquals(500, placed.getFuelTicks());
        assertTrue(placed.hasStorageChest());
        assertEquals("1 minecraft:stone", placed.getMachineInventory().m_8020_(3).toString());
        assertEquals(0, stack.m_41613_());
        Fixture.player.m_150110_().f_35937_ = true;
        inventory.m_6836_(0, stack = new ItemStack(item));
        Fixture.minecraft.useItemOn(new BlockPos(-4, 0, 4), Direction.UP);
        assertEquals(3, Fixture.level.entities.size());
        assertEquals(1, stack.m_41613_());
        List<Component> tooltip = new ArrayList<>();
        item.m_7373_(stack, Fixture.level, tooltip, null);
        assertTrue(tooltip.get(0).getString().startsWith("Steam-driven"));
        assertEquals(ChatFormatting.GRAY, tooltip.get(0).formatting());
    }

    /**
     * The stone at (0, 1, 4) blocks a machine centred at (1.5, 1, 4.5), so nothing spawns and the
     * item stays.
     */
    @Test
    void collidingPlacementKeepsTheStack() {
        Fixture.fill(0, 1, 4, 0, 1, 4, Blocks.STONE);
        inventory.m_6836_(0, new ItemStack(item));
        Fixture.minecraft.useItemOn(new BlockPos(1, 0, 4), Direction.UP);
        assertEquals(1, Fixture.level.entities.size());
        assertEquals(1, inventory.m_8020_(0).m_41613_());
    }

    @Test
    void spawnEggSpawnsMachine() {
        inventory.m_6836_(0, new ItemStack(MoleExcavatorMod.MOLE_EXCAVATOR_SPAWN_EGG.get()));
        Fixture.minecraft.useItemOn(new BlockPos(3, 0, 4), Direction.UP);
        assertEquals(new BlockPos(3, 1, 4), ((MoleExcavatorEntity) Fixture.level.entities.get(1)).m_20183_());
    }

    /**
     * Crouching with two f_42009_ attaches a chest, uses one and sends "Chest attached"; with
     * f_35937_ set the count stays at one.
     */
    @Test
    void chestInHandAttachesChest() {
        MoleExcavatorEntity machine = Fixture.machine(0.5D, 1.0D, 2.5D);
        ItemStack chests = new ItemStack(Items.f_42009_, 2);
        inventory.m_6836_(0, chests);
        Fixture.player.crouching = true;
        Fixture.minecraft.interact(machine);
        assertTrue(machine.hasStorageChest());
        assertEquals(1, chests.m_41613_());
        assertEquals("Chest attached", Fixture.player.messages.get(0).getString());
        Fixture.player.m_150110_().f_35937_ = true;
        Fixture.minecraft.interact(machine = Fixture.machine(-4.5D, 1.0D, 2.5D));
        assertTrue(machine.hasStorageChest());
        assertEquals(1, chests.m_41613_());
    }

    /**
     * Either fuel opens the screen standing; stone opens it only when crouching.
     */
    @Test
    void fuelOrSneakingWithItemOpensFuelMenu() {
        MoleExcavatorEntity machine = Fixture.machine(0.5D, 1.0D, 2.5D);
        for (Item held : List.of(Items.f_42413_, Items.f_42414_, Items.STONE)) {
            Fixture.player.crouching = held == Items.STONE;
            inventory.m_6836_(0, new ItemStack(held));
            Fixture.minecraft.interact(machine);
            assertInstanceOf(MoleExcavatorFuelScreen.class, Fixture.minecraft.f_91080_);
            Fixture.minecraft.setScreen(null);
        }
    }

    /**
     * Crouching empty-handed stores FuelTicks, HasChest and the inventory in the item, keeping
     * slot 17; 10 is the NBT compound type id. With all 36 slots full, the next picked-up machine
     * drops as an item entity.
     */
    @Test
    void sneakingEmptyHandedPicksMachineUp() {
        MoleExcavatorEntity machine = Fixture.machine(0.5D, 1.0D, 2.5D);
        machine.setFuelTicks(300);
        machine.setStorageChest(true);
        machine.getMachineInventory().m_6836_(17, new ItemStack(Items.STONE));
        Fixture.player.crouching = true;
        Fixture.minecraft.interact(machine);
        assertTrue(machine.isRemoved());
        CompoundTag tag = inventory.m_8020_(0).m_41783_();
        assertEquals(300, tag.m_128451_("FuelTicks"));
        assertTrue(tag.m_128471_("HasChest"));
        assertEquals(17, tag.m_128437_("MachineInventory", 10).m_128728_(0).m_128445_("Slot"));
        for (int slot = 1; slot < 36; slot++) {
            inventory.m_6836_(slot, new ItemStack(Items.STONE));
        }
        Fixture.machine(0.5D, 1.0D, 2.5D).interact(Fixture.player, InteractionHand.OFF_HAND);
        assertEquals(item, ((ItemEntity) Fixture.level.entities.get(3)).stack.getItem());
    }

    /**
     * 40 damage, full health, removes it; drops come in order: fuel, storage stone, then the
     * chest.
     */
    @Test
    void killedMachineDropsItsStacksAndChest() {
        MoleExcavatorEntity machine = Fixture.machine(0.5D, 1.0D, 2.5D);
        machine.setStorageChest(true);
        machine.getMachineInventory().m_6836_(1, new ItemStack(Items.f_42413_, 3));
        machine.getMachineInventory().m_6836_(17, new ItemStack(Items.STONE));
        machine.m_6469_(Fixture.level.m_269111_().fall(), 40.0F);
        assertTrue(machine.isRemoved());
        assertEquals(List.of(Items.f_42413_, Items.STONE, Items.f_42009_), Fixture.level.entities.stream()
            .filter(e -> e instanceof ItemEntity).map(e -> ((ItemEntity) e).stack.getItem()).toList());
    }

    /**
     * A second player can't board and the machine can't ride another. The seat sits 0.24 behind
     * centre at height 1.72; one G press moves it to 1.46, over the centre.
     */
    @Test
    void playerMountsAloneAndSeatMovesWithDrillMode() {
        MoleExcavatorEntity machine = Fixture.machine(0.5D, 1.0D, 2.5D);
        inventory.m_6836_(0, new ItemStack(Items.STONE));
        Fixture.minecraft.interact(machine);
        assertEquals(machine, Fixture.player.m_20202_());
        assertFalse(new LocalPlayer(Fixture.level).m_20329_(machine));
        assertFalse(machine.m_20329_(Fixture.machine(-4.5D, 1.0D, 6.5D)));
        Fixture.ticks(1);
        assertEquals("(0.50, 1.72, 2.26)", Fixture.player.m_20182_().toString());
        Fixture.press(GLFW.GLFW_KEY_G, 1);
        assertEquals("(0.50, 1.46, 2.50)", Fixture.player.m_20182_().toString());
    }

    /**
     * Each key set here, including the packed light position, must survive load and save
     * unchanged.
     */
    @Test
    void savingAndLoadingKeepsEveryKey() {
        CompoundTag tag = Fixture.machine(0.5D, 1.0D, 2.5D).save(new CompoundTag());
        tag.m_128405_("DrillMode", 3);
        tag.m_128379_("WallStick", false);
        tag.m_128405_("FuelTicks", 700);
        ListTag items = list(Items.f_42413_, Items.STONE);
        items.m_128728_(0).m_128344_("Slot", (byte) 1);
        items.m_128728_(1).m_128344_("Slot", (byte) 17);
        tag.m_128365_("MachineInventory", items);
        tag.m_128405_("CookTime", 37);
        tag.m_128405_("CookTimeTotal", 150);
        tag.m_128379_("HasChest", true);
        tag.m_128379_("Inverted", true);
        tag.m_128379_("CeilingAttached", true);
        tag.m_128356_("LanternLightPos", new BlockPos(3, 2, -4).m_121878_());
        assertEquals(tag, load(tag).save(new CompoundTag()));
    }

    /**
     * Rows are {version, saved mode, expected ordinal}, 0 meaning no version key: unversioned 2
     * becomes 3, while 3 and 9 become 4; version 2 keeps 2.
     */
    @Test
    void legacyDrillModesAreRenumbered() {
        for (int[] saved : new int[][] {{0, 2, 3}, {0, 3, 4}, {0, 9, 4}, {2, 2, 2}}) {
            CompoundTag tag = new CompoundTag();
            tag.m_128405_("DrillMode", saved[1]);
            if (saved[0] > 0) {
                tag.m_128405_("DrillModeVersion", saved[0]);
            }
            assertEquals(saved[2], load(tag).getDrillMode().ordinal());
        }
    }

    /**
     * Old FuelInventory puts f_42414_ in slot 1 and leaves slot 3 empty, but lone dirt goes to
     * slot 3. MachineInventory overrides it and is sorted into slots 0–4 as listed; with HasChest,
     * stone is in slot 3.
     */
    @Test
    void legacyInventoriesAreSortedIntoSlots() {
        CompoundTag tag = new CompoundTag();
        tag.m_128365_("FuelInventory", list(Items.f_42414_, Items.DIRT));
        SimpleContainer fuelled = load(tag).getMachineInventory();
        assertEquals("1 minecraft:charcoal", fuelled.m_8020_(1).toString());
        assertTrue(fuelled.m_8020_(3).m_41619_());
        tag.m_128365_("FuelInventory", list(Items.DIRT));
        assertEquals("1 minecraft:dirt", load(tag).getMachineInventory().m_8020_(3).toString());
        tag.m_128365_("MachineInventory", list(Items.STONE, Items.f_42413_, Items.f_42414_, Items.RAW_IRON, Items.DIRT));
        SimpleContainer open = load(tag).getMachineInventory();
        String[] sorted = {"raw_iron", "coal", "stone", "charcoal", "dirt"};
        for (int slot = 0; slot < sorted.length; slot++) {
            assertEquals("1 minecraft:" + sorted[slot], open.m_8020_(slot).toString());
        }
        tag.m_128379_("HasChest", true);
        assertEquals("1 minecraft:stone", load(tag).getMachineInventory().m_8020_(3).toString());
    }

    /**
     * Under version 3 with no orientation keys, mode 2 sets both flags; mode 4 with only Inverted
     * still comes back ceiling-attached.
     */
    @Test
    void missingOrientationKeysFollowTheMode() {
        CompoundTag tag = new CompoundTag();
        tag.m_128405_("DrillModeVersion", 3);
        tag.m_128405_("DrillMode", 2);
        MoleExcavatorEntity ceiling = load(tag);
        assertTrue(ceiling.isInverted() && ceiling.isCeilingAttached());
        tag.m_128405_("DrillMode", 4);
        tag.m_128379_("Inverted", true);
        assertTrue(load(tag).isCeilingAttached());
    }

    /**
     * With X and Y but no Z in the tag, the first tick clears the saved light at (5, 3, 7) and
     * lights (2, 1, 0) at level 12.
     */
    @Test
    void savedLanternLightIsRemovedOnFirstTick() {
        BlockPos old = new BlockPos(5, 3, 7);
        Fixture.level.m_7731_(old, Blocks.f_152480_.m_49966_().m_61124_(LightBlock.f_153657_, 12), 3);
        CompoundTag tag = new CompoundTag();
        tag.putDouble("X", 2.5D);
        tag.putDouble("Y", 1.0D);
        tag.m_128356_("LanternLightPos", old.m_121878_());
        load(tag);
        Fixture.ticks(1);
        assertTrue(Fixture.level.m_8055_(old).m_60795_());
        assertEquals(12, Fixture.level.m_8055_(new BlockPos(2, 1, 0)).m_61143_(LightBlock.f_153657_));
    }

    /**
     * After 40 ticks the far machine remains, the one dropped from y 9 keeps 40 health, and the
     * pair 0.4 apart have pushed each other away.
     */
    @Test
    void machineNeverDespawnsTakesNoFallDamageAndIsPushable() {
        MoleExcavatorEntity far = Fixture.machine(200.5D, 1.0D, 0.5D);
        MoleExcavatorEntity high = Fixture.machine(0.5D, 9.0D, 6.5D);
        MoleExcavatorEntity pusher = Fixture.machine(-4.0D, 1.0D, 2.5D);
        MoleExcavatorEntity pushed = Fixture.machine(-3.6D, 1.0D, 2.5D);
        Fixture.ticks(40);
        assertTrue(Fixture.level.entities.contains(far));
        assertEquals(40.0F, high.getHealth());
        assertTrue(pusher.m_20185_() < -4.0D && pushed.m_20185_() > -3.6D);
    }
}
