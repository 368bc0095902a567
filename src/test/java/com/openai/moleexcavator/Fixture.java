package com.openai.moleexcavator;

import com.openai.moleexcavator.entity.MoleExcavatorEntity;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.fml.ModLoader;

/**
 * The mod loaded once through the stand-in's loader, and a fresh world for each test: a stone
 * floor at y 0 and the player standing at (0.5, 1, 0.5) facing south (+z).
 */
final class Fixture {
    static Minecraft minecraft;
    static ServerLevel level;
    static LocalPlayer player;

    private Fixture() {
    }

    static void world() {
        ModLoader.load();
        minecraft = Minecraft.m_91087_();
        level = minecraft.newWorld();
        fill(-8, 0, -8, 8, 0, 32, Blocks.STONE);
        player = minecraft.f_91074_;
        player.m_7678_(0.5D, 1.0D, 0.5D, 0.0F, 0.0F);
    }

    static void fill(int x1, int y1, int z1, int x2, int y2, int z2, Block block) {
        for (BlockPos pos : BlockPos.m_121976_(x1, y1, z1, x2, y2, z2)) {
            level.m_7731_(pos, block.m_49966_(), 3);
        }
    }

    /** A machine added to the world at (x, y, z) facing south, as the item places it. */
    static MoleExcavatorEntity machine(double x, double y, double z) {
        MoleExcavatorEntity excavator = MoleExcavatorMod.MOLE_EXCAVATOR.get().m_20615_(level);
        excavator.m_7678_(x, y, z, 0.0F, 0.0F);
        level.m_7967_(excavator);
        return excavator;
    }

    /** A fuelled machine at (0.5, 1, 2.5) that the player has mounted by right-clicking it empty-handed. */
    static MoleExcavatorEntity ride() {
        MoleExcavatorEntity excavator = machine(0.5D, 1.0D, 2.5D);
        excavator.setFuelTicks(1000);
        player.m_150109_().selected = 8;
        minecraft.interact(excavator);
        return excavator;
    }

    static void press(int key, int times) {
        for (int press = 0; press < times; press++) {
            minecraft.pressKey(key);
            ticks(1);
        }
    }

    static void ticks(int count) {
        for (int tick = 0; tick < count; tick++) {
            minecraft.tick();
        }
    }
}
