// Stand-in for Minecraft's block entity renderer: records each block entity drawn.
package net.minecraft.client.renderer.blockentity;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.level.block.entity.BlockEntity;

public class BlockEntityRenderDispatcher {
    public final List<BlockEntity> drawn = new ArrayList<>();

    /**
     * Ignores pose, buffer, light and overlay; Minecraft's renders.
     */
    public void m_112272_(BlockEntity blockEntity, PoseStack poseStack, MultiBufferSource buffer, int packedLight, int packedOverlay) {
        drawn.add(blockEntity);
    }

    public void clear() {
        drawn.clear();
    }
}
