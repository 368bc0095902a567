/*
 * Draws the excavator without a model file, by stacking scaled vanilla block models and one chest
 * block entity into boxes. The pose is first turned by yaw, scaled to 0.55, and pitched about a
 * pivot at height 1.28 according to the drill mode, with inversion negating the pitch and adding a
 * half roll. Parts are then drawn in order: tracks, chassis, upper housing, optional chest, side
 * gears, front frame, and finally the spinning drill. Every helper pushes and pops the pose stack,
 * so one part's transform never leaks into the next.
 */
package com.openai.moleexcavator.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import com.openai.moleexcavator.entity.MoleExcavatorEntity;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public final class MoleExcavatorRenderer extends EntityRenderer<MoleExcavatorEntity> {
    /**
     * Z positions of the three gears drawn on each track.
     */
    private static final float[] TRACK_GEAR_Z = {-0.68F, 0.25F, 1.18F};
    private static final BlockState BEAM = Blocks.f_50049_.m_49966_();
    private static final BlockState WOOD = Blocks.f_50745_.m_49966_();
    private static final BlockState IRON = Blocks.f_50075_.m_49966_();
    private static final BlockState BRASS = Blocks.f_50074_.m_49966_();
    private static final BlockState COPPER = Blocks.f_152504_.m_49966_();
    private static final BlockState TREAD = Blocks.f_50735_.m_49966_();
    private static final BlockState FURNACE = Blocks.f_50094_.m_49966_();
    private static final BlockState LANTERN = Blocks.f_50681_.m_49966_();

    private final BlockRenderDispatcher blocks;
    /**
     * A single chest at the origin facing WEST, shared by every entity this renderer draws. In
     * this class it is passed only to the block entity render dispatcher.
     */
    private final ChestBlockEntity chestModel;

    public MoleExcavatorRenderer(EntityRendererProvider.Context context) {
        super(context);
        this.blocks = Minecraft.m_91087_().m_91289_();
        BlockState chestState = Blocks.f_50087_.m_49966_().m_61124_(ChestBlock.f_51478_, Direction.WEST);
        this.chestModel = new ChestBlockEntity(BlockPos.f_121853_, chestState);
        this.f_114477_ = 0.72F;
    }

    @Override
    public void m_7392_(MoleExcavatorEntity entity, float entityYaw, float partialTick,
        PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        poseStack.m_85836_();
        // Subtracting yaw from 180 turns the model to face the entity's heading.
        poseStack.m_252781_(Axis.f_252436_.m_252977_(180.0F - entityYaw));
        poseStack.m_85841_(0.55F, 0.55F, 0.55F);
        // Inverted machines use the opposite pitch, and also get the 180-degree roll applied
        // below.
        float machinePitch = entity.isInverted()
            ? -entity.getDrillMode().pitch()
            : entity.getDrillMode().pitch();
        // Translating up, rotating, then translating back pivots the pitch and roll about height
        // 1.28 instead of about the feet.
        poseStack.m_252880_(0.0F, 1.28F, 0.0F);
        poseStack.m_252781_(Axis.f_252529_.m_252977_(machinePitch));
        if (entity.isInverted()) {
            poseStack.m_252781_(Axis.f_252403_.m_252977_(180.0F));
        }
        poseStack.m_252880_(0.0F, -1.28F, 0.0F);

        // The two tracks are mirror images at x = -1.17 and x = +1.17; renderTrack uses the sign
        // of x to push its gears outward.
        renderTrack(poseStack, buffer, -1.17F, TREAD, WOOD, BRASS, IRON, packedLight);
        renderTrack(poseStack, buffer, 1.17F, TREAD, WOOD, BRASS, IRON, packedLight);

        // Chassis: a beam base, a wooden deck, a sloped front plate, and iron cross and side
        // rails.
        box(poseStack, buffer, BEAM, 0.0F, 0.78F, 0.30F, 2.18F, 0.42F, 3.05F, packedLight);
        box(poseStack, buffer, WOOD, 0.0F, 1.08F, 0.42F, 2.02F, 0.42F, 2.62F, packedLight);
        boxRotatedX(poseStack, buffer, WOOD, 0.0F, 1.27F, -0.88F, 2.10F, 0.22F, 0.92F, -24.0F, packedLight);
        box(poseStack, buffer, IRON, 0.0F, 0.98F, -0.15F, 2.22F, 0.12F, 0.22F, packedLight);
        box(poseStack, buffer, IRON, 0.0F, 0.98F, 0.92F, 2.22F, 0.12F, 0.22F, packedLight);
        box(poseStack, buffer, IRON, -0.98F, 1.02F, 0.36F, 0.12F, 0.65F, 2.75F, packedLight);
        box(poseStack, buffer, IRON, 0.98F, 1.02F, 0.36F, 0.12F, 0.65F, 2.75F, packedLight);

        // Upper housing on the +x side, with a furnace face, a stack, and brass piping toward the
        // centre.
        box(poseStack, buffer, BEAM, 0.55F, 1.55F, 1.02F, 0.92F, 0.95F, 0.88F, packedLight);
        box(poseStack, buffer, IRON, 0.55F, 1.55F, 0.56F, 1.02F, 0.12F, 0.12F, packedLight);
        box(poseStack, buffer, FURNACE, 0.55F, 1.55F, 0.51F, 0.66F, 0.66F, 0.12F, packedLight);
        box(poseStack, buffer, IRON, 0.55F, 2.26F, 1.02F, 0.32F, 0.72F, 0.32F, packedLight);
        box(poseStack, buffer, TREAD, 0.55F, 2.66F, 1.02F, 0.42F, 0.16F, 0.42F, packedLight);
        box(poseStack, buffer, BRASS, -0.12F, 2.06F, 1.16F, 0.19F, 1.10F, 0.19F, packedLight);
        box(poseStack, buffer, BRASS, 0.10F, 2.58F, 1.16F, 0.62F, 0.16F, 0.19F, packedLight);

        // Drawn with its own push and pop, so the 0.9 scale and offset apply only to the chest
        // block entity.
        if (entity.hasStorageChest()) {
            poseStack.m_85836_();
            poseStack.m_252880_(-1.03F, 1.24F, 0.68F);
            poseStack.m_85841_(0.90F, 0.90F, 0.90F);
            Minecraft.m_91087_().m_167982_().m_112272_(
                chestModel, poseStack, buffer, packedLight, OverlayTexture.f_118083_);
            poseStack.m_85849_();
        }
        box(poseStack, buffer, WOOD, -0.42F, 1.42F, 0.52F, 0.68F, 0.18F, 0.58F, packedLight);
        box(poseStack, buffer, WOOD, -0.42F, 1.73F, 0.78F, 0.68F, 0.72F, 0.16F, packedLight);
        boxRotatedX(poseStack, buffer, IRON, -0.23F, 1.82F, -0.05F, 0.10F, 0.10F, 0.92F, -28.0F, packedLight);
        boxRotatedX(poseStack, buffer, IRON, 0.17F, 1.82F, -0.05F, 0.10F, 0.10F, 0.92F, -28.0F, packedLight);
        box(poseStack, buffer, IRON, 1.03F, 1.43F, 0.55F, 0.25F, 0.18F, 0.25F, packedLight);
        box(poseStack, buffer, COPPER, 1.03F, 1.86F, 0.55F, 0.12F, 0.88F, 0.12F, packedLight);
        box(poseStack, buffer, COPPER, 1.24F, 2.27F, 0.55F, 0.54F, 0.12F, 0.12F, packedLight);
        box(poseStack, buffer, COPPER, 1.46F, 2.15F, 0.55F, 0.09F, 0.28F, 0.09F, packedLight);
        // This lantern is given the fixed light value 15728880 instead of packedLight, unlike the
        // two lanterns at the front.
        box(poseStack, buffer, LANTERN, 1.46F, 1.90F, 0.55F, 0.38F, 0.50F, 0.38F, 15728880);

        // Large gears at both sides of the front, followed by the iron frame that holds the drill.
        renderGear(poseStack, buffer, -1.10F, 1.12F, -0.75F, 0.72F, BRASS, packedLight);
        renderGear(poseStack, buffer, 1.10F, 1.12F, -0.75F, 0.72F, BRASS, packedLight);
        box(poseStack, buffer, IRON, -1.20F, 1.33F, -1.36F, 0.23F, 2.38F, 0.42F, packedLight);
        box(poseStack, buffer, IRON, 1.20F, 1.33F, -1.36F, 0.23F, 2.38F, 0.42F, packedLight);
        box(poseStack, buffer, IRON, 0.0F, 2.42F, -1.36F, 2.62F, 0.23F, 0.42F, packedLight);
        box(poseStack, buffer, IRON, -1.22F, 1.33F, -1.58F, 0.32F, 0.58F, 0.12F, packedLight);
        box(poseStack, buffer, IRON, 1.22F, 1.33F, -1.58F, 0.32F, 0.58F, 0.12F, packedLight);
        box(poseStack, buffer, LANTERN, -1.10F, 1.54F, -1.64F, 0.28F, 0.38F, 0.28F, packedLight);
        box(poseStack, buffer, LANTERN, 1.10F, 1.54F, -1.64F, 0.28F, 0.38F, 0.28F, packedLight);

        // The drill gets its own pose level, anchored at height 1.28 on the front face, so its
        // spin does not affect anything drawn earlier.
        poseStack.m_85836_();
        poseStack.m_252880_(0.0F, 1.28F, -1.58F);
        float poweredDrillSpeed = entity.isRunning() ? 54.0F : 32.0F;
        // While drilling, the angle is (f_19797_ + partialTick) × speed. For example, tick 10 and
        // partial 0.5 while running give 10.5 × 54 = 567 degrees. Otherwise it turns 2 degrees per
        // tick, with no partialTick, so it steps once per tick.
        float drillAngle = entity.isDrilling()
            ? (entity.f_19797_ + partialTick) * poweredDrillSpeed
            : entity.f_19797_ * 2.0F;
        // The same axis that boxRotatedZ uses, so the drill spins around its own length.
        poseStack.m_252781_(Axis.f_252403_.m_252977_(drillAngle));
        // Five stages shrink from 2.58 to 0.62 as they move toward -z, forming a taper, and a
        // brass tip sits at -1.75.
        drillStage(poseStack, buffer, COPPER, IRON, 0.0F, 2.58F, packedLight);
        drillStage(poseStack, buffer, COPPER, IRON, -0.39F, 2.08F, packedLight);
        drillStage(poseStack, buffer, COPPER, IRON, -0.76F, 1.58F, packedLight);
        drillStage(poseStack, buffer, COPPER, IRON, -1.10F, 1.08F, packedLight);
        drillStage(poseStack, buffer, COPPER, IRON, -1.41F, 0.62F, packedLight);
        box(poseStack, buffer, BRASS, 0.0F, 0.0F, -1.75F, 0.34F, 0.34F, 0.52F, packedLight);
        poseStack.m_85849_();

        // Popping before the super call hands the base renderer the caller's original pose.
        poseStack.m_85849_();
        super.m_7392_(entity, entityYaw, partialTick, poseStack, buffer, packedLight);
    }

    /**
     * Builds a track from top and bottom runs, two end pieces angled ±31 degrees, a wooden core,
     * three gears and an axle. copySign pushes the gears and axle 0.24 outward from the centre,
     * giving -1.41 for x = -1.17 and 1.41 for x = 1.17.
     */
    private void renderTrack(PoseStack poseStack, MultiBufferSource buffer, float x, BlockState tread,
        BlockState wood, BlockState brass, BlockState iron, int light) {
        box(poseStack, buffer, tread, x, 0.20F, 0.34F, 0.40F, 0.30F, 2.78F, light);
        box(poseStack, buffer, tread, x, 0.87F, 0.34F, 0.40F, 0.30F, 2.42F, light);
        boxRotatedX(poseStack, buffer, tread, x, 0.51F, -1.06F, 0.40F, 0.30F, 0.86F, -31.0F, light);
        boxRotatedX(poseStack, buffer, tread, x, 0.51F, 1.74F, 0.40F, 0.30F, 0.86F, 31.0F, light);
        box(poseStack, buffer, wood, x, 0.54F, 0.35F, 0.43F, 0.48F, 1.76F, light);
        for (float z : TRACK_GEAR_Z) {
            renderGear(poseStack, buffer, x + Math.copySign(0.24F, x), 0.54F, z, 0.52F, brass, light);
        }
        box(poseStack, buffer, iron, x + Math.copySign(0.24F, x), 0.54F, 0.25F, 0.10F, 0.16F, 1.98F, light);
    }

    /**
     * Builds a gear as a square core of 0.62×size with four teeth placed 0.42×size away along y
     * and z, all 0.14 thick in x. For size 0.72, the core is about 0.446 across and the teeth sit
     * about 0.302 from the centre.
     */
    private void renderGear(PoseStack poseStack, MultiBufferSource buffer, float x, float y, float z,
        float size, BlockState material, int light) {
        float depth = 0.14F;
        box(poseStack, buffer, material, x, y, z, depth, size * 0.62F, size * 0.62F, light);
        box(poseStack, buffer, material, x, y + size * 0.42F, z, depth, size * 0.22F, size * 0.30F, light);
        box(poseStack, buffer, material, x, y - size * 0.42F, z, depth, size * 0.22F, size * 0.30F, light);
        box(poseStack, buffer, material, x, y, z + size * 0.42F, depth, size * 0.30F, size * 0.22F, light);
        box(poseStack, buffer, material, x, y, z - size * 0.42F, depth, size * 0.30F, size * 0.22F, light);
    }

    /**
     * Overlaying a square with the same square turned 45 degrees gives an eight-pointed rim. The
     * face is 0.79 of the rim size and sits 0.17 further toward -z.
     */
    private void drillStage(PoseStack poseStack, MultiBufferSource buffer, BlockState rim, BlockState face,
        float z, float size, int light) {
        boxRotatedZ(poseStack, buffer, rim, 0.0F, 0.0F, z, size, size, 0.30F, 45.0F, light);
        box(poseStack, buffer, rim, 0.0F, 0.0F, z, size, size, 0.30F, light);
        float faceSize = size * 0.79F;
        boxRotatedZ(poseStack, buffer, face, 0.0F, 0.0F, z - 0.17F, faceSize, faceSize, 0.16F, 45.0F, light);
        box(poseStack, buffer, face, 0.0F, 0.0F, z - 0.17F, faceSize, faceSize, 0.16F, light);
    }

    /**
     * A block model fills the unit cube from 0 to 1, so shifting by centre minus half size and
     * then scaling centres the box on the given point. For example, centre 0 and size 2.18 shift
     * by -1.09 and span -1.09 to 1.09.
     */
    private void box(PoseStack poseStack, MultiBufferSource buffer, BlockState state,
        float centerX, float centerY, float centerZ, float sizeX, float sizeY, float sizeZ, int packedLight) {
        poseStack.m_85836_();
        poseStack.m_252880_(centerX - sizeX * 0.5F, centerY - sizeY * 0.5F, centerZ - sizeZ * 0.5F);
        poseStack.m_85841_(sizeX, sizeY, sizeZ);
        blocks.m_110912_(state, poseStack, buffer, packedLight, OverlayTexture.f_118083_);
        poseStack.m_85849_();
    }

    /**
     * Translating to the centre before rotating, then drawing the box at the origin, makes the
     * tilt turn about the box's own centre.
     */
    private void boxRotatedX(PoseStack poseStack, MultiBufferSource buffer, BlockState state,
        float centerX, float centerY, float centerZ, float sizeX, float sizeY, float sizeZ,
        float degrees, int packedLight) {
        poseStack.m_85836_();
        poseStack.m_252880_(centerX, centerY, centerZ);
        poseStack.m_252781_(Axis.f_252529_.m_252977_(degrees));
        box(poseStack, buffer, state, 0.0F, 0.0F, 0.0F, sizeX, sizeY, sizeZ, packedLight);
        poseStack.m_85849_();
    }

    /**
     * Same as boxRotatedX, but rotating about the axis also used to spin the drill.
     */
    private void boxRotatedZ(PoseStack poseStack, MultiBufferSource buffer, BlockState state,
        float centerX, float centerY, float centerZ, float sizeX, float sizeY, float sizeZ,
        float degrees, int packedLight) {
        poseStack.m_85836_();
        poseStack.m_252880_(centerX, centerY, centerZ);
        poseStack.m_252781_(Axis.f_252403_.m_252977_(degrees));
        box(poseStack, buffer, state, 0.0F, 0.0F, 0.0F, sizeX, sizeY, sizeZ, packedLight);
        poseStack.m_85849_();
    }

    @Override
    public ResourceLocation m_5478_(MoleExcavatorEntity entity) {
        return TextureAtlas.f_118259_;
    }
}
