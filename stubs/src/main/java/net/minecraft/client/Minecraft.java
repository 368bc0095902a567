// Stand-in for the Minecraft client of an integrated game: one world and its local player, keys, ticks, frames, screens and the player's actions.
package net.minecraft.client;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

import org.jetbrains.annotations.Nullable;
import org.joml.Matrix4f;

public class Minecraft {
    private static Minecraft instance;
    public final Options f_91066_ = new Options();
    public @Nullable LocalPlayer f_91074_;
    public @Nullable Screen f_91080_;
    public ServerLevel level;
    public final Font font = new Font();
    public final Camera camera = new Camera();
    public final Map<Player, Matrix4f> playerPoses = new HashMap<>();
    public GuiGraphics gui = new GuiGraphics();
    private final BlockRenderDispatcher blockRenderer = new BlockRenderDispatcher();
    private final BlockEntityRenderDispatcher blockEntityRenderer = new BlockEntityRenderDispatcher();
    private final Map<EntityType<?>, EntityRenderer<?>> renderers = new HashMap<>();
    private final MultiBufferSource buffers = new MultiBufferSource() { };
    private float frameTime;

    /**
     * Creates the client on first call, unlike Minecraft, whose getInstance only returns the
     * instance made at startup.
     */
    public static Minecraft m_91087_() {
        if (instance == null) {
            instance = new Minecraft();
        }
        return instance;
    }

    public ServerLevel newWorld() {
        level = new ServerLevel();
        f_91074_ = new LocalPlayer(level);
        level.m_7967_(f_91074_);
        f_91080_ = null;
        return level;
    }

    public float m_91296_() {
        return frameTime;
    }

    public BlockRenderDispatcher m_91289_() {
        return blockRenderer;
    }

    public BlockEntityRenderDispatcher m_167982_() {
        return blockEntityRenderer;
    }

    public void setScreen(@Nullable Screen screen) {
        if (screen != null) {
            ScreenEvent.Opening opening = new ScreenEvent.Opening(f_91080_, screen);
            if (MinecraftForge.EVENT_BUS.post(opening)) {
                return;
            }
            screen = opening.getNewScreen();
        }
        f_91080_ = screen;
        if (screen != null) {
            // Screens get a fixed 427 by 240 size here, unlike Minecraft, which uses the window's
            // scaled size.
            screen.init(this, 427, 240);
        }
    }

    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        while (f_91080_ == null && f_91066_.f_92092_.m_90859_()) {
            setScreen(new InventoryScreen(f_91074_));
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        // Ticks the level inside the client tick, unlike Minecraft, where the integrated server
        // ticks its level on its own thread.
        level.tick();
        AbstractContainerMenu menu = f_91074_.containerMenu;
        if (menu != null && !menu.m_6875_(f_91074_)) {
            f_91074_.containerMenu = null;
            setScreen(null);
        }
    }

    public void pressKey(int keyCode) {
        if (f_91080_ != null) {
            f_91080_.m_7933_(keyCode, 0, 0);
            return;
        }
        f_91066_.keyMappings.stream().filter(key -> key.m_90832_(keyCode, 0)).forEach(KeyMapping::click);
    }

    public void useItemOn(BlockPos pos, Direction face) {
        ItemStack held = f_91074_.m_21120_(InteractionHand.MAIN_HAND);
        if (!held.m_41619_()) {
            held.getItem().m_6225_(new UseOnContext(level, f_91074_, InteractionHand.MAIN_HAND, held, pos, face));
        }
    }

    public InteractionResult interact(Entity entity) {
        return entity.interact(f_91074_, InteractionHand.MAIN_HAND);
    }

    public void attack(Entity target) {
        if (!MinecraftForge.EVENT_BUS.post(new AttackEntityEvent(f_91074_, target))) {
            target.m_6469_(level.m_269111_().m_269075_(f_91074_), 1.0F);
        }
    }

    public void leftClickBlock(BlockPos pos) {
        if (!MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.LeftClickBlock(f_91074_, pos))) {
            level.m_46953_(pos, true, f_91074_);
        }
    }

    @SuppressWarnings("unchecked")
    public void renderFrame(float partialTick) {
        frameTime = partialTick;
        Vec3 eye = f_91074_.m_20299_(partialTick);
        Vec3 look = Vec3.m_82498_(f_91074_.m_146909_(), f_91074_.m_146908_());
        // Third person steps straight 4 blocks back along the look vector, unlike Minecraft, which
        // shortens that distance when blocks are in the way.
        Vec3 cameraPosition = f_91066_.m_92176_().m_90612_() ? eye : eye.m_82546_(look.m_82490_(4.0D));
        camera.m_90584_(cameraPosition.f_82479_, cameraPosition.f_82480_, cameraPosition.f_82481_);
        ViewportEvent.ComputeCameraAngles angles = new ViewportEvent.ComputeCameraAngles(camera, f_91074_.m_146909_());
        MinecraftForge.EVENT_BUS.post(angles);
        camera.pitch = angles.getPitch();
        blockRenderer.clear();
        blockEntityRenderer.clear();
        playerPoses.clear();
        for (Entity entity : level.entities) {
            PoseStack pose = new PoseStack();
            Vec3 offset = entity.m_20182_().m_82546_(camera.m_90583_());
            pose.m_85837_(offset.f_82479_, offset.f_82480_, offset.f_82481_);
            EntityRendererProvider<?> provider = EntityRenderers.PROVIDERS.get(entity.getType());
            if (entity instanceof Player player) {
                if (!MinecraftForge.EVENT_BUS.post(new RenderPlayerEvent.Pre(player, pose))) {
                    // Players are not drawn; only the pose they would get is recorded, unlike
                    // Minecraft, which renders the player model.
                    playerPoses.put(player, pose.last());
                }
            } else if (provider != null) {
                EntityRenderer<Entity> renderer = (EntityRenderer<Entity>) renderers.computeIfAbsent(entity.getType(),
                    type -> provider.create(new EntityRendererProvider.Context()));
                renderer.m_7392_(entity, entity.m_146908_(), partialTick, pose, buffers, 15728880);
            }
        }
        gui = new GuiGraphics();
        if (f_91080_ != null) {
            f_91080_.m_88315_(gui, 0, 0, partialTick);
        }
    }
}
