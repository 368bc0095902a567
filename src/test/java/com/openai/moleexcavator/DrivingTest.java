/*
 * Drives a mounted excavator through client ticks and checks movement, fuel use, drilling, mode
 * keys, wall and ceiling travel, the lantern light and controller input. Each test starts from a
 * fresh world with the player riding a machine at (0.5, 1, 2.5) that holds 1000 fuel ticks. A test
 * sets fields on the player's input or presses keys, advances ticks, then asserts on the machine,
 * the blocks and the chat lines. Fixture keeps the world and client in static fields, so release()
 * must undo held keys and any swapped packet codec before the next test.
 */
package com.openai.moleexcavator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.lwjgl.glfw.GLFW.GLFW_KEY_E;
import static org.lwjgl.glfw.GLFW.GLFW_KEY_G;
import static org.lwjgl.glfw.GLFW.GLFW_KEY_H;

import com.mrcrayfish.controllable.client.binding.ButtonBindings;
import com.openai.moleexcavator.client.ControllableCompat;
import com.openai.moleexcavator.entity.MoleExcavatorEntity;
import com.openai.moleexcavator.entity.MoleExcavatorEntity.DrillMode;
import com.openai.moleexcavator.network.ModNetwork;
import com.openai.moleexcavator.network.VehicleInputPacket;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.player.Input;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LightBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.network.simple.SimpleChannel;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class DrivingTest {
    /**
     * Static so the break listener added in the skip test matches this same instance.
     */
    private static final Block GUARDED = new Block("guarded", 1.0F, true, null);
    private MoleExcavatorEntity machine;
    private Input keys;
    /**
     * Non-null only while a test has swapped in a recording handler; release() puts this original
     * back.
     */
    private SimpleChannel.Message<?> codec;

    /**
     * Tests may call this again to restart from a new world and a newly mounted machine; keys is
     * re-read because it belongs to the new player.
     */
    @BeforeEach
    void ride() {
        Fixture.world();
        machine = Fixture.ride();
        keys = Fixture.player.f_108618_;
    }

    @AfterEach
    void release() {
        // Clears both held mappings so a down state cannot drive or drill in the next test.
        Fixture.minecraft.f_91066_.f_92096_.setDown(false);
        Fixture.minecraft.f_91066_.f_92091_.setDown(false);
        if (codec != null) {
            ModNetwork.CHANNEL.messages.put(VehicleInputPacket.class, codec);
        }
    }

    private static boolean air(int x, int y, int z) {
        return Fixture.level.m_8055_(new BlockPos(x, y, z)).m_60795_();
    }

    /**
     * Four fresh runs of ten ticks: full forward, full reverse, sideways only, and forward with
     * f_92091_ held. Each run burns one fuel tick per tick, 1000 to 990. With d as the forward
     * distance, reverse must cover -0.35d, sideways 0.45d and the held mapping 1.25d.
     */
    @Test
    void drivingMovesAtTheInputsRatesAndBurnsOneFuelTickATick() {
        double[] moved = new double[4];
        for (int run = 0; run < 4; run++) {
            ride();
            keys.f_108567_ = new float[] {1.0F, -1.0F, 0.0F, 1.0F}[run];
            keys.f_108566_ = run == 2 ? 1.0F : 0.0F;
            Fixture.minecraft.f_91066_.f_92091_.setDown(run == 3);
            Fixture.ticks(10);
            // Adds the changes of the two coordinates that started at 0.5 and 2.5, so one number
            // measures the motion whichever way it goes.
            moved[run] = machine.m_20185_() - 0.5D + machine.m_20189_() - 2.5D;
            assertEquals(990, machine.getFuelTicks());
        }
        assertEquals(-0.35D * moved[0], moved[1], 1.0E-6D);
        assertEquals(0.45D * moved[0], moved[2], 1.0E-6D);
        assertEquals(1.25D * moved[0], moved[3], 1.0E-6D);
    }

    /**
     * Wraps the VehicleInputPacket handler so each decoded packet is recorded before the real
     * handler runs. The expected list holds three unchanged all-zero packets, one packet for the
     * change to 0.5 and one with its last flag set for the H press.
     */
    @Test
    @SuppressWarnings("unchecked")
    void clientTickSendsOnChangeKeepaliveAndKeysOnly() {
        SimpleChannel.Message<VehicleInputPacket> real =
            (SimpleChannel.Message<VehicleInputPacket>) ModNetwork.CHANNEL.messages.get(VehicleInputPacket.class);
        codec = real;
        List<VehicleInputPacket> sent = new ArrayList<>();
        ModNetwork.CHANNEL.messages.put(VehicleInputPacket.class, new SimpleChannel.Message<VehicleInputPacket>(real.id(), real.encoder(),
            real.decoder(), (packet, context) -> {
                sent.add(packet);
                real.handler().accept(packet, context);
            }));
        Fixture.ticks(1);
        ride();
        Fixture.ticks(6);
        keys.f_108567_ = 0.5F;
        Fixture.ticks(1);
        // A step of 0.001 sends nothing: 0.5 stays the last forward value that was sent.
        keys.f_108567_ = 0.501F;
        Fixture.ticks(4);
        Fixture.press(GLFW_KEY_H, 1);
        Fixture.ticks(4);
        VehicleInputPacket still = new VehicleInputPacket(0.0F, 0.0F, false, false, false, false);
        assertEquals(List.of(still, still, still, new VehicleInputPacket(0.5F, 0.0F, false, false, false, false),
            new VehicleInputPacket(0.5F, 0.0F, false, false, false, true)), sent);
        // Wall stick starts on, so one H press turns it off.
        assertFalse(machine.isWallStickEnabled());
    }

    /**
     * Of the 22 ticks run here only 11 burn fuel (1000 to 989), so the engine stops once fresh
     * input stops arriving, with no key released.
     */
    @Test
    void staleInputStopsTheEngineTenTicksAfterTheScreenOpens() {
        keys.f_108567_ = 1.0F;
        Fixture.ticks(1);
        Fixture.press(GLFW_KEY_E, 1);
        Fixture.ticks(20);
        assertEquals(989, machine.getFuelTicks());
        assertFalse(machine.isEngineActive());
    }

    /**
     * Without fuel the machine stays at its start and 80 ticks give two warnings, one per 40
     * ticks. One f_42413_ in slot 1 lets it move on the next tick: 1199 is that item's 1200 ticks
     * less the tick just used.
     */
    @Test
    void noFuelHoldsTheMachineAndWarnsEveryFortyTicks() {
        machine.setFuelTicks(0);
        keys.f_108567_ = 1.0F;
        keys.f_108566_ = 1.0F;
        Fixture.ticks(80);
        assertEquals(0.5D, machine.m_20185_());
        assertEquals(2.5D, machine.m_20189_());
        assertEquals(List.of("No fuel: put coal or charcoal in the burner", "No fuel: put coal or charcoal in the burner"),
            Fixture.player.messages.stream().map(m -> m.getString()).toList());
        machine.getMachineInventory().m_6836_(1, new ItemStack(Items.f_42413_));
        Fixture.ticks(1);
        assertTrue(machine.m_20189_() > 2.5D);
        assertEquals(1199, machine.getFuelTicks());
    }

    /**
     * The stone spans x -3..3, y 1..3, z 4..5. Holding f_92096_ mines nothing for three ticks,
     * then on the fourth the 3 x 3 face x -1..1, y 1..3 at z 4, which leaves nine dropped items.
     * With f_92091_ also held the layer at z 5 goes two ticks later.
     */
    @Test
    void drillingMinesTheLayerAheadEveryFourTicksOrTwoSprinting() {
        Fixture.fill(-3, 1, 4, 3, 3, 5, Blocks.STONE);
        Fixture.minecraft.f_91066_.f_92096_.setDown(true);
        Fixture.ticks(3);
        assertFalse(air(0, 2, 4));
        Fixture.ticks(1);
        for (BlockPos pos : BlockPos.m_121976_(-2, 1, 4, 2, 3, 4)) {
            assertEquals(Math.abs(pos.x()) < 2, air(pos.x(), pos.y(), pos.z()));
        }
        assertEquals(9, Fixture.level.entities.stream().filter(e -> e instanceof ItemEntity).count());
        Fixture.minecraft.f_91066_.f_92091_.setDown(true);
        Fixture.ticks(2);
        assertTrue(air(0, 2, 5));
    }

    @Test
    void drillHurtsAndKnocksBackMobsEveryEightTicksAsTheRider() {
        List<DamageSource> hits = new ArrayList<>();
        EntityType<Mob> type = EntityType.Builder.<Mob>m_20704_((t, l) -> null, MobCategory.MISC).m_20712_("test:target");
        // Records every source passed to m_6469_ before the normal handling, so each drill hit can
        // be counted.
        Mob mob = new Mob(type, Fixture.level) {
            @Override
            public boolean m_6469_(DamageSource source, float amount) {
                hits.add(source);
                return super.m_6469_(source, amount);
            }
        };
        mob.m_7678_(0.5D, 1.0D, 3.6D, 0.0F, 0.0F);
        Fixture.level.m_7967_(mob);
        Fixture.minecraft.f_91066_.f_92096_.setDown(true);
        // No hit in seven ticks, one on the eighth, from a "player" source naming the rider; the
        // mob is left at 4.0 health and pushed further along +z.
        Fixture.ticks(7);
        assertEquals(List.of(), hits);
        Fixture.ticks(1);
        assertEquals(4.0F, mob.getHealth());
        assertEquals(List.of(new DamageSource("player", Fixture.player)), hits);
        assertTrue(mob.m_20189_() > 3.6D);
    }

    /**
     * G steps UP, FRONT_CEILING, DOWN, FRONT_RETURN and back to UP; only the middle two set the
     * inverted and ceiling flags. Each press adds one chat line.
     */
    @Test
    void keysCycleDrillModesAndToggleWallStickWithMessages() {
        List<DrillMode> modes = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            Fixture.press(GLFW_KEY_G, 1);
            modes.add(machine.getDrillMode());
            assertEquals(i == 1 || i == 2, machine.isInverted());
            assertEquals(i == 1 || i == 2, machine.isCeilingAttached());
        }
        assertEquals(List.of(DrillMode.UP, DrillMode.FRONT_CEILING, DrillMode.DOWN, DrillMode.FRONT_RETURN, DrillMode.UP), modes);
        Fixture.fill(-3, 1, 4, 3, 3, 8, Blocks.STONE);
        keys.f_108567_ = 1.0F;
        Fixture.ticks(5);
        // In UP mode facing the wall, forward climbs: 1.0 + 5 × 0.18 = 1.9.
        assertEquals(1.0D + 5 * 0.18D, machine.m_20186_(), 1.0E-6D);
        keys.f_108567_ = 0.0F;
        Fixture.press(GLFW_KEY_H, 2);
        assertEquals(List.of("Drill mode: Up 3 x 3 / Climb", "Drill mode: Front 3 x 3", "Drill mode: Down 3 x 3", "Drill mode: Front 3 x 3",
            "Drill mode: Up 3 x 3 / Climb", "Wall stick: Off", "Wall stick: On"), Fixture.player.messages.stream().map(m -> m.getString()).toList());
    }

    /**
     * After 23 climbing ticks the height is 1.0 + 23 × 0.18 = 5.14, above the wall's top face at y
     * 4, and the machine has gone on to about z 3.85. The second half loads mode 3 in front of a
     * face reaching down to y -5 and expects a descent to 1.0 − 4.14 = −3.14.
     */
    @Test
    void climbsUpAWallOverItsTopAndDownAWallFace() {
        Fixture.fill(-3, 1, 4, 3, 3, 8, Blocks.STONE);
        Fixture.press(GLFW_KEY_G, 1);
        keys.f_108567_ = 1.0F;
        Fixture.ticks(23);
        assertEquals(1.0D + 23 * 0.18D, machine.m_20186_(), 1.0E-6D);
        assertEquals(3.85D, machine.m_20189_(), 0.01D);
        ride();
        // With the floor row cleared, only the face ahead is left to hold the machine.
        Fixture.fill(-8, 0, -8, 8, 0, 32, Blocks.AIR);
        Fixture.fill(-3, -5, 4, 3, 2, 5, Blocks.STONE);
        CompoundTag tag = new CompoundTag();
        tag.m_128405_("DrillMode", 3);
        tag.m_128405_("DrillModeVersion", 3);
        machine.m_7378_(tag);
        keys.f_108567_ = 1.0F;
        Fixture.ticks(23);
        assertEquals(1.0D - 23 * 0.18D, machine.m_20186_(), 1.0E-6D);
        assertEquals(3.094D, machine.m_20189_(), 1.0E-3D);
    }

    /**
     * Two G presses select FRONT_CEILING under a ceiling at y 3, and 20 ticks let it attach. Ten
     * forward ticks move it from z 2.5 to 4.3 (0.18 a tick) while it hangs at 3.0 − 0.06 − 1.15 =
     * 1.79.
     */
    @Test
    void drivesAlongACeilingAttached() {
        Fixture.fill(-3, 3, -2, 3, 3, 20, Blocks.STONE);
        Fixture.press(GLFW_KEY_G, 2);
        Fixture.ticks(20);
        keys.f_108567_ = 1.0F;
        Fixture.ticks(10);
        assertEquals(3.0D - 0.06D - 1.15D, machine.m_20186_(), 1.0E-3D);
        assertEquals(4.3D, machine.m_20189_(), 1.0E-6D);
    }

    /**
     * The level 12 light starts in the machine's block (0, 1, 2), follows it as it drives, leaves
     * air behind, and is gone after m_146870_.
     */
    @Test
    void lanternLightFollowsTheMachineAndGoesWithIt() {
        Fixture.ticks(1);
        assertEquals(12, Fixture.level.m_8055_(new BlockPos(0, 1, 2)).m_61143_(LightBlock.f_153657_));
        keys.f_108567_ = 1.0F;
        Fixture.ticks(10);
        BlockPos at = machine.m_20183_();
        assertTrue(Fixture.level.m_8055_(at).m_60713_(Blocks.f_152480_));
        assertTrue(air(0, 1, 2));
        machine.m_146870_();
        assertTrue(air(at.x(), at.y(), at.z()));
    }

    @Test
    void mountedLeftClicksAndAttacksDoNothing() {
        Fixture.minecraft.leftClickBlock(new BlockPos(0, 0, 5));
        Fixture.minecraft.attack(machine);
        assertFalse(air(0, 0, 5));
        assertEquals(40.0F, machine.getHealth());
    }

    /**
     * ControllableCompat caches its lookup in static fields, so reflection resets them before each
     * phase. While the mod is absent, held buttons mine nothing; once "controllable" is listed,
     * one tick starts the machine and the next, the sprint interval, mines the face.
     */
    @Test
    void controllableButtonsDrillAndSprintOnlyWhenLoaded() throws ReflectiveOperationException {
        Field resolved = ControllableCompat.class.getDeclaredField("resolved");
        Field method = ControllableCompat.class.getDeclaredField("isButtonDown");
        resolved.setAccessible(true);
        method.setAccessible(true);
        Fixture.fill(-3, 1, 4, 3, 3, 5, Blocks.STONE);
        ButtonBindings.ATTACK.setButtonDown(true);
        ButtonBindings.SPRINT.setButtonDown(true);
        try {
            resolved.set(null, false);
            method.set(null, null);
            Fixture.ticks(4);
            assertFalse(air(0, 2, 4));
            ModList.get().mods.add("controllable");
            resolved.set(null, false);
            Fixture.ticks(1);
            assertTrue(machine.isRunning());
            Fixture.ticks(1);
            assertTrue(air(0, 2, 4));
        } finally {
            ModList.get().mods.remove("controllable");
            resolved.set(null, false);
            ButtonBindings.ATTACK.setButtonDown(false);
            ButtonBindings.SPRINT.setButtonDown(false);
        }
    }

    /**
     * Forward held through the switch to UP climbs nothing; after one released tick, five ticks
     * climb to 1.9.
     */
    @Test
    void forwardHeldThroughAModeChangeWaitsForRelease() {
        Fixture.fill(-3, 1, 4, 3, 3, 8, Blocks.STONE);
        keys.f_108567_ = 1.0F;
        Fixture.press(GLFW_KEY_G, 1);
        Fixture.ticks(5);
        assertEquals(1.0D, machine.m_20186_());
        keys.f_108567_ = 0.0F;
        Fixture.ticks(1);
        keys.f_108567_ = 1.0F;
        Fixture.ticks(5);
        assertEquals(1.9D, machine.m_20186_(), 1.0E-6D);
    }

    /**
     * Drills a 3 x 3 face of nine blocks once. These stay: the tagged block, the hardness -1 and
     * 50.5 blocks, the centre stone with a block entity, and GUARDED, whose break event is
     * cancelled. The 50.0 block, the stone and the dirt are mined and leave two item entities.
     */
    @Test
    void drillSkipsTaggedUnbreakableHardEntityAndCancelledBlocks() {
        Block tagged = new Block("tagged", 1.0F, true, null);
        BlockTags.f_13070_.values().add(tagged);
        MinecraftForge.EVENT_BUS.addListener((BlockEvent.BreakEvent e) -> e.setCanceled(e.state.m_60713_(GUARDED)));
        Block[] layer = {tagged, new Block("unbreakable", -1.0F, true, null), new Block("hard", 50.5F, true, null),
            new Block("tough", 50.0F, true, null), Blocks.STONE, GUARDED, Blocks.STONE, Blocks.AIR, Blocks.DIRT};
        for (int i = 0; i < 9; i++) {
            // i = 4, for example, gives the centre (0, 2, 4), which receives the block entity.
            Fixture.level.m_7731_(new BlockPos(i % 3 - 1, i / 3 + 1, 4), layer[i].m_49966_(), 3);
        }
        Fixture.level.blockEntities.put(new BlockPos(0, 2, 4), new BlockEntity(new BlockPos(0, 2, 4), Blocks.STONE.m_49966_()));
        Fixture.minecraft.f_91066_.f_92096_.setDown(true);
        Fixture.ticks(4);
        // Removes the tag again so the shared tag set is unchanged for other tests.
        BlockTags.f_13070_.values().remove(tagged);
        List<Boolean> broken = new ArrayList<>();
        for (int i = 0; i < 9; i++) {
            broken.add(air(i % 3 - 1, i / 3 + 1, 4));
        }
        assertEquals(List.of(false, false, false, true, false, false, true, true, true), broken);
        assertEquals(2, Fixture.level.entities.stream().filter(e -> e instanceof ItemEntity).count());
    }

    /**
     * With Inverted set, mode 3 mines the ceiling block at y 3 and leaves the floor, while mode 1
     * mines the floor at y 0.
     */
    @Test
    void invertedSwapsTheDownAndUpLayers() {
        Fixture.fill(-3, 3, -2, 3, 3, 8, Blocks.STONE);
        Fixture.minecraft.f_91066_.f_92096_.setDown(true);
        for (int mode : new int[] {3, 1}) {
            CompoundTag tag = new CompoundTag();
            tag.m_128405_("DrillMode", mode);
            tag.m_128405_("DrillModeVersion", 3);
            tag.m_128379_("Inverted", true);
            machine.m_7378_(tag);
            Fixture.ticks(4);
            assertTrue(air(0, mode, 2));
            assertEquals(mode == 1, air(0, 0, 2));
        }
    }

    /**
     * One H press clears inverted, ceiling-attached and m_20068_ together, and within ten ticks
     * the machine is back on the floor at y 1.0.
     */
    @Test
    void wallStickOffDropsTheMachineFromTheCeiling() {
        Fixture.fill(-3, 3, -2, 3, 3, 20, Blocks.STONE);
        Fixture.press(GLFW_KEY_G, 2);
        Fixture.ticks(20);
        Fixture.press(GLFW_KEY_H, 1);
        assertFalse(machine.isInverted() || machine.isCeilingAttached() || machine.m_20068_());
        Fixture.ticks(10);
        assertEquals(1.0D, machine.m_20186_());
    }

    /**
     * With the ceiling gone, m_20068_ and the height hold for eleven ticks, the flag drops on the
     * twelfth, and the fall starts on the thirteenth.
     */
    @Test
    void adhesionHoldsTwelveTicksAfterTheCeilingGoes() {
        Fixture.fill(-3, 3, -2, 3, 3, 20, Blocks.STONE);
        Fixture.press(GLFW_KEY_G, 2);
        Fixture.ticks(20);
        double y = machine.m_20186_();
        Fixture.fill(-3, 3, -2, 3, 3, 20, Blocks.AIR);
        Fixture.ticks(11);
        assertTrue(machine.m_20068_());
        assertEquals(y, machine.m_20186_());
        Fixture.ticks(1);
        assertFalse(machine.m_20068_());
        Fixture.ticks(1);
        assertTrue(machine.m_20186_() < y);
    }
}
