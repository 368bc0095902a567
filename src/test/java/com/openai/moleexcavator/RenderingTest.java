package com.openai.moleexcavator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.vertex.PoseStack;
import com.openai.moleexcavator.client.MoleExcavatorRenderer;
import com.openai.moleexcavator.entity.MoleExcavatorEntity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class RenderingTest {
    /**
     * m_91087_ hands out one lazily created client, so every test here shares it and its keys,
     * camera and recorded render state.
     */
    private final Minecraft mc = Minecraft.m_91087_();

    @Test
    void machineIsDrawnWithTheDrillFastOnlyWhileDrilling() {
        Fixture.world();
        MoleExcavatorEntity machine = Fixture.ride();
        // Column 0 of a pose is where the model's X axis points, so the angle between two such
        // columns is how far the part at index 102 turned between two frames; 103 block draws per
        // frame make it the last one.
        Vector3f axis = drawn(machine, 0.0F, 102).getColumn(0, new Vector3f());
        assertEquals(103, mc.m_91289_().states.size());
        assertTrue(mc.m_91289_().states.containsAll(List.of(Blocks.f_50094_.m_49966_(), Blocks.f_50681_.m_49966_())));
        assertEquals(0.0D, Math.toDegrees(axis.angle(drawn(machine, 1.0F, 102).getColumn(0, new Vector3f()))), 0.05D);
        Fixture.ticks(1);
        // Partial ticks 0 and 1 gave the same axis before any tick, and one tick without the
        // attack key turns it 2 degrees.
        assertEquals(2.0D, Math.toDegrees(axis.angle(drawn(machine, 0.0F, 102).getColumn(0, new Vector3f()))), 0.05D);
        mc.f_91066_.f_92096_.setDown(true);
        Fixture.ticks(2);
        mc.f_91066_.f_92096_.setDown(false);
        axis = drawn(machine, 0.0F, 102).getColumn(0, new Vector3f());
        // After two ticks with the attack key held, half a partial tick already turns it 16
        // degrees, eight times the 2 degrees of a whole idle tick.
        assertEquals(16.0D, Math.toDegrees(axis.angle(drawn(machine, 0.5F, 102).getColumn(0, new Vector3f()))), 0.05D);
        PoseStack pose = new PoseStack();
        // Depth 1 and an identity top after a direct render mean the renderer pops as many times
        // as it pushes and leaves the caller's matrix as it found it.
        new MoleExcavatorRenderer(new EntityRendererProvider.Context()).m_7392_(machine, 30.0F, 0.0F, pose, null, 0);
        assertEquals(1, pose.depth());
        assertEquals(new Matrix4f(), pose.last());
    }

    @Test
    void thirdPersonCameraIsPushedOutOrPutBelowACeiling() {
        Fixture.world();
        mc.f_91066_.cameraType = CameraType.THIRD_PERSON_BACK;
        mc.renderFrame(0.0F);
        assertEquals("(0.50, 2.53, -3.50)", mc.camera.m_90583_().toString());
        Fixture.ride();
        Fixture.ticks(1);
        mc.renderFrame(0.0F);
        assertEquals("(0.50, 3.60, -3.99)", mc.camera.m_90583_().toString());
        Fixture.press(GLFW.GLFW_KEY_G, 2);
        mc.renderFrame(0.0F);
        assertEquals("(0.50, -1.40, -1.75)", mc.camera.m_90583_().toString());
        // renderFrame copies camera.pitch from the ComputeCameraAngles event after posting it,
        // starting from the player's x rotation.
        assertEquals(-29.0F, mc.camera.pitch);
        mc.f_91066_.cameraType = CameraType.FIRST_PERSON;
        mc.renderFrame(0.0F);
        assertEquals("(0.50, 3.11, 2.26)", mc.camera.m_90583_().toString());
        assertEquals(0.0F, mc.camera.pitch);
    }

    @Test
    void invertedMachineAndItsRiderAreDrawnUpsideDown() {
        Fixture.world();
        MoleExcavatorEntity machine = Fixture.ride();
        mc.renderFrame(0.0F);
        assertEquals(1.0F, mc.playerPoses.get(Fixture.player).m11());
        Fixture.press(GLFW.GLFW_KEY_G, 2);
        Vector3f tread = drawn(machine, 0.0F, 0).transformPosition(new Vector3f(0.5F));
        assertTrue(new Vector3f(-0.6435F, 1.298F, -0.187F).equals(tread, 1e-4F), tread.toString());
        Vec3 offset = Fixture.player.m_20182_().m_82546_(mc.camera.m_90583_());
        // Lifting 0.9 before rotating π about Z puts a model point y above the feet at 0.9 − y
        // above the player's position: feet at 0.9, a point 1.8 up at −0.9.
        Matrix4f expected = new Matrix4f().translation((float) offset.f_82479_, (float) offset.f_82480_, (float) offset.f_82481_)
            .translate(0.0F, 0.9F, 0.0F).rotateZ((float) Math.PI);
        assertTrue(expected.equals(mc.playerPoses.get(Fixture.player), 1e-5F));
    }

    @Test
    void chestIsDrawnOnlyOnceAttached() {
        Fixture.world();
        MoleExcavatorEntity machine = Fixture.machine(0.5D, 1.0D, 2.5D);
        mc.renderFrame(0.0F);
        List<Matrix4f> without = new ArrayList<>(mc.m_91289_().poses);
        assertEquals(0, mc.m_167982_().drawn.size());
        Fixture.player.m_150109_().m_6836_(0, new ItemStack(Items.f_42009_));
        mc.interact(machine);
        mc.renderFrame(0.0F);
        assertEquals(1, mc.m_167982_().drawn.size());
        assertEquals(without, mc.m_91289_().poses);
    }

    @Test
    void upModePitchesTheDrillUpAboutThePivot() {
        Fixture.world();
        MoleExcavatorEntity machine = Fixture.ride();
        Vector3f tip = drawn(machine, 0.0F, 102).transformPosition(new Vector3f(0.5F));
        assertTrue(new Vector3f(0.0F, 0.704F, 1.8315F).equals(tip, 1e-4F), tip.toString());
        Fixture.press(GLFW.GLFW_KEY_G, 1);
        tip = drawn(machine, 0.0F, 102).transformPosition(new Vector3f(0.5F));
        assertTrue(new Vector3f(0.0F, 2.5355F, 0.0F).equals(tip, 1e-4F), tip.toString());
    }

    /**
     * renderFrame offset pose number index by entity minus camera; translateLocal adds camera
     * minus machine, so the result maps model space to coordinates relative to the machine, and
     * JOML changes the stored matrix in place.
     */
    private Matrix4f drawn(MoleExcavatorEntity machine, float partialTick, int index) {
        mc.renderFrame(partialTick);
        Vec3 offset = mc.camera.m_90583_().m_82546_(machine.m_20182_());
        return mc.m_91289_().poses.get(index).translateLocal((float) offset.f_82479_, (float) offset.f_82480_, (float) offset.f_82481_);
    }
}
