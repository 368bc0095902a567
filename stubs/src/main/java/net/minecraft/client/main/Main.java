// Stand-in for the game's start: loads the mod as Forge would, builds a small world and plays one ride through the client, printing what happened.
package net.minecraft.client.main;

import com.openai.moleexcavator.MoleExcavatorMod;
import com.openai.moleexcavator.entity.MoleExcavatorEntity;

import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.fml.ModLoader;

import org.lwjgl.glfw.GLFW;

public final class Main {
    private Main() {
    }

    /**
     * Ignores args, unlike Minecraft's Main, which parses launch options and runs the game loop
     * until quit.
     */
    public static void main(String[] args) {
        ModLoader.load();
        Minecraft minecraft = Minecraft.m_91087_();
        ServerLevel level = minecraft.newWorld();
        for (BlockPos pos : BlockPos.m_121976_(-4, 0, -2, 4, 0, 24)) {
            level.m_7731_(pos, Blocks.STONE.m_49966_(), 3);
        }
        for (BlockPos pos : BlockPos.m_121976_(-3, 1, 6, 3, 4, 20)) {
            level.m_7731_(pos, Blocks.STONE.m_49966_(), 3);
        }
        LocalPlayer player = minecraft.f_91074_;
        player.m_7678_(0.5D, 1.0D, 0.5D, 0.0F, 0.0F);
        player.m_150109_().m_6836_(0, new ItemStack(MoleExcavatorMod.MOLE_EXCAVATOR_ITEM.get()));
        player.m_150109_().m_6836_(1, new ItemStack(Items.f_42413_, 8));

        minecraft.useItemOn(new BlockPos(0, 0, 2), Direction.UP);
        MoleExcavatorEntity excavator = (MoleExcavatorEntity) level.entities.stream()
            .filter(entity -> entity instanceof MoleExcavatorEntity).findFirst().orElseThrow();
        System.out.println("Placed the excavator at " + excavator.m_20182_() + "; the item stack is now " + player.m_150109_().m_8020_(0));

        player.m_150109_().selected = 1;
        minecraft.interact(excavator);
        System.out.println("Right-clicked it holding coal: screen " + describeScreen(minecraft));
        ((AbstractContainerScreen<?>) minecraft.f_91080_).shiftClick(31);
        System.out.println("Shift-clicked the coal: fuel slot holds " + excavator.getMachineInventory().m_8020_(1));
        minecraft.pressKey(GLFW.GLFW_KEY_ESCAPE);

        player.m_150109_().selected = 2;
        minecraft.interact(excavator);
        System.out.println("Right-clicked it empty-handed: riding " + (player.m_20202_() == excavator));
        minecraft.f_91066_.cameraType = CameraType.THIRD_PERSON_BACK;
        player.f_108618_.f_108567_ = 1.0F;
        minecraft.f_91066_.f_92096_.setDown(true);
        for (int tick = 0; tick < 60; tick++) {
            minecraft.tick();
        }
        System.out.println("Drove forward drilling for 60 ticks: at " + excavator.m_20182_() + ", fuel ticks " + excavator.getFuelTicks());
        player.f_108618_.f_108567_ = 0.0F;
        minecraft.f_91066_.f_92096_.setDown(false);
        minecraft.pressKey(GLFW.GLFW_KEY_G);
        minecraft.tick();
        minecraft.pressKey(GLFW.GLFW_KEY_H);
        minecraft.tick();
        minecraft.renderFrame(0.5F);
        System.out.println("Frame: " + minecraft.m_91289_().states.size() + " blocks drawn, chest drawn "
            + !minecraft.m_167982_().drawn.isEmpty() + ", camera at " + minecraft.camera.m_90583_());

        minecraft.pressKey(GLFW.GLFW_KEY_E);
        minecraft.tick();
        minecraft.renderFrame(0.5F);

        int dug = 0;
        for (BlockPos pos : BlockPos.m_121976_(-3, 1, 6, 3, 4, 20)) {
            dug += level.m_8055_(pos).m_60795_() ? 1 : 0;
        }
        player.messages.forEach(message -> System.out.println("Message shown: " + message.getString()));
        System.out.println("Machine at " + excavator.m_20182_() + ", drill mode " + excavator.getDrillMode() + ", wall stick "
            + excavator.isWallStickEnabled());
        System.out.println("Blocks dug from the wall: " + dug);
        System.out.println("Fuel left: " + excavator.getFuelTicks() + " burn ticks and " + excavator.getMachineInventory().m_8020_(1));
        System.out.println("Screen open at the end: " + describeScreen(minecraft));
        minecraft.gui.drawn.forEach(line -> System.out.println("  drew " + line));
    }

    private static String describeScreen(Minecraft minecraft) {
        return minecraft.f_91080_ == null ? "none" : minecraft.f_91080_.getClass().getSimpleName() + " \"" + minecraft.f_91080_.getTitle().getString() + "\"";
    }
}
