// Stand-in for Minecraft's block renderer: records each block state drawn and its pose.
package net.minecraft.client.renderer.block;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.level.block.state.BlockState;

import org.joml.Matrix4f;

public class BlockRenderDispatcher {
    public final List<BlockState> states = new ArrayList<>();
    public final List<Matrix4f> poses = new ArrayList<>();

    /**
     * Ignores buffer, light and overlay and draws nothing, unlike Minecraft.
     */
    public void m_110912_(BlockState state, PoseStack poseStack, MultiBufferSource buffer, int packedLight, int packedOverlay) {
        states.add(state);
        poses.add(poseStack.last());
    }

    public void clear() {
        states.clear();
        poses.clear();
    }
}
