// Stand-in for Forge's ForgeHooks.onBlockBreakEvent: posts a cancelable break event.
package net.minecraftforge.common;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.level.BlockEvent;

public final class ForgeHooks {
    private ForgeHooks() {
    }

    /**
     * Ignores gameType and gives 0 unless canceled, whereas Forge returns the experience to drop.
     */
    public static int onBlockBreakEvent(Level level, GameType gameType, ServerPlayer player, BlockPos pos) {
        return MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(pos, level.m_8055_(pos), player)) ? -1 : 0;
    }
}
