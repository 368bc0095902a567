/*
 * Acts as the mod entry point, registering the excavator entity type, its item, its spawn egg and
 * its fuel menu, and wiring them to the mod event bus along with the network channel. ClientEvents
 * binds the renderer, the fuel screen and two key mappings during client setup. ClientForgeEvents
 * reads the rider's movement, drill and sprint input every client tick, applies it to the ridden
 * excavator at once, and sends a VehicleInputPacket only when the input changed, a key press is
 * pending or a keep-alive interval has passed, tracked in its static lastSent fields. It also
 * swaps the inventory screen, moves the mounted camera and flips inverted riders, while
 * CommonForgeEvents cancels block and entity attacks made while mounted.
 */
package com.openai.moleexcavator;

import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.math.Axis;
import com.openai.moleexcavator.client.ControllableCompat;
import com.openai.moleexcavator.client.MoleExcavatorFuelScreen;
import com.openai.moleexcavator.client.MoleExcavatorRenderer;
import com.openai.moleexcavator.entity.MoleExcavatorEntity;
import com.openai.moleexcavator.item.MoleExcavatorItem;
import com.openai.moleexcavator.menu.MoleExcavatorFuelMenu;
import com.openai.moleexcavator.network.ModNetwork;
import com.openai.moleexcavator.network.OpenExcavatorInventoryPacket;
import com.openai.moleexcavator.network.VehicleInputPacket;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.core.registries.Registries;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import org.lwjgl.glfw.GLFW;

@Mod(MoleExcavatorMod.MOD_ID)
public final class MoleExcavatorMod {
    public static final String MOD_ID = "mole_excavator";
    /**
     * The three deferred registers hold suppliers that only run once they are attached to the mod
     * bus in the constructor, so the RegistryObject fields below must not be read with get()
     * before registration has happened.
     */
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES =
        DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, MOD_ID);
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(Registries.f_256913_, MOD_ID);
    public static final DeferredRegister<MenuType<?>> MENU_TYPES =
        DeferredRegister.create(ForgeRegistries.MENU_TYPES, MOD_ID);

    /**
     * The builder creates MoleExcavatorEntity instances in the MISC category under the id
     * mole_excavator.
     */
    public static final RegistryObject<EntityType<MoleExcavatorEntity>> MOLE_EXCAVATOR =
        ENTITY_TYPES.register("mole_excavator", () -> EntityType.Builder
            .<MoleExcavatorEntity>m_20704_(MoleExcavatorEntity::new, MobCategory.MISC)
            .m_20699_(1.35F, 1.15F)
            .m_20719_()
            .m_20702_(10)
            .m_20717_(1)
            .m_20712_(MOD_ID + ":mole_excavator"));

    public static final RegistryObject<Item> MOLE_EXCAVATOR_ITEM =
        ITEMS.register("mole_excavator", () -> new MoleExcavatorItem(new Item.Properties().m_41487_(1)));

    /**
     * The spawn egg holds the RegistryObject rather than a resolved type, so it can be built
     * before the entity type registry has been filled.
     */
    public static final RegistryObject<Item> MOLE_EXCAVATOR_SPAWN_EGG =
        ITEMS.register("mole_excavator_spawn_egg", () -> new ForgeSpawnEggItem(
            MOLE_EXCAVATOR, 0x5A321D, 0xD6A52C, new Item.Properties()));

    public static final RegistryObject<MenuType<MoleExcavatorFuelMenu>> MOLE_EXCAVATOR_FUEL_MENU =
        MENU_TYPES.register("mole_excavator_fuel", () -> IForgeMenuType.create(MoleExcavatorFuelMenu::new));

    /**
     * Registering the deferred registers here, during mod construction, makes them take part in
     * the registry events that fire later, and the two listeners are added on the same mod bus.
     */
    public MoleExcavatorMod() {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        ENTITY_TYPES.register(modBus);
        ITEMS.register(modBus);
        MENU_TYPES.register(modBus);
        modBus.addListener(this::registerAttributes);
        modBus.addListener(this::addCreativeTabItems);
        ModNetwork.register();
    }

    private void registerAttributes(EntityAttributeCreationEvent event) {
        // The entity type must have its attributes put here, otherwise spawning an entity of this
        // type would have no attribute map; the supplier is resolved safely because entity
        // registration runs first.
        event.put(MOLE_EXCAVATOR.get(), MoleExcavatorEntity.createAttributes().m_22265_());
    }

    private void addCreativeTabItems(BuildCreativeModeTabContentsEvent event) {
        // Only one creative tab key gets the excavator item and its spawn egg, and every other tab
        // is left unchanged.
        if (event.getTabKey() == CreativeModeTabs.f_256869_) {
            event.m_246326_(MOLE_EXCAVATOR_ITEM.get());
            event.m_246326_(MOLE_EXCAVATOR_SPAWN_EGG.get());
        }
    }

    /**
     * Subscribed on the mod bus and only on the physical client, so these handlers never load on a
     * dedicated server.
     */
    @Mod.EventBusSubscriber(modid = MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static final class ClientEvents {
        public static final KeyMapping CYCLE_DRILL_MODE = new KeyMapping(
            "key.mole_excavator.cycle_drill_mode",
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_G,
            "key.categories.mole_excavator"
        );
        public static final KeyMapping TOGGLE_WALL_STICK = new KeyMapping(
            "key.mole_excavator.toggle_wall_stick",
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_H,
            "key.categories.mole_excavator"
        );

        private ClientEvents() {
        }

        @SubscribeEvent
        public static void clientSetup(FMLClientSetupEvent event) {
            // Renderer and screen binding is queued onto the main thread instead of running on the
            // parallel setup thread.
            event.enqueueWork(() -> {
                EntityRenderers.m_174036_(MOLE_EXCAVATOR.get(), MoleExcavatorRenderer::new);
                MenuScreens.m_96206_(
                    MOLE_EXCAVATOR_FUEL_MENU.get(),
                    (menu, inventory, title) -> new MoleExcavatorFuelScreen(menu, inventory, title)
                );
            });
        }

        /**
         * Both mappings must be registered here, or they do not show in the controls screen and
         * never report presses.
         */
        @SubscribeEvent
        public static void registerKeys(RegisterKeyMappingsEvent event) {
            event.register(CYCLE_DRILL_MODE);
            event.register(TOGGLE_WALL_STICK);
        }
    }

    @Mod.EventBusSubscriber(modid = MOD_ID, value = Dist.CLIENT)
    public static final class ClientForgeEvents {
        /**
         * With a value of 5, input that stays the same is resent after five game ticks, for
         * example at tick 105 if the last packet went out at tick 100.
         */
        private static final int INPUT_KEEPALIVE_TICKS = 5;
        /**
         * Integer.MIN_VALUE serves as the state for no vehicle yet, so the first tick on any
         * excavator counts as changed input and sends a packet at once.
         */
        private static int lastInputVehicleId = Integer.MIN_VALUE;
        private static float lastSentForward;
        private static float lastSentStrafe;
        private static boolean lastSentDrill;
        private static boolean lastSentSprint;
        private static long lastInputPacketTick;

        private ClientForgeEvents() {
        }

        /**
         * HIGHEST priority swaps the screen before lower-priority listeners see the vanilla
         * inventory screen.
         */
        @SubscribeEvent(priority = EventPriority.HIGHEST)
        public static void redirectMountedPlayerInventory(ScreenEvent.Opening event) {
            Minecraft minecraft = Minecraft.m_91087_();
            if (minecraft.f_91074_ != null
                && minecraft.f_91074_.m_20202_() instanceof MoleExcavatorEntity
                && event.getNewScreen() instanceof InventoryScreen) {
                // Setting the new screen to null stops the player inventory from opening, and the
                // server is asked for the excavator's inventory instead.
                event.setNewScreen(null);
                ModNetwork.CHANNEL.sendToServer(new OpenExcavatorInventoryPacket());
            }
        }

        @SubscribeEvent(priority = EventPriority.LOWEST)
        public static void clientTick(TickEvent.ClientTickEvent event) {
            Minecraft minecraft = Minecraft.m_91087_();
            // The reset runs on both tick phases when the player is not riding an excavator, so
            // getting off and back on the same entity still forces an immediate send.
            if (minecraft.f_91074_ == null || !(minecraft.f_91074_.m_20202_() instanceof MoleExcavatorEntity excavator)) {
                lastInputVehicleId = Integer.MIN_VALUE;
                return;
            }
            // Input is only sampled at the end of the tick, and not at all while a screen is open,
            // so typing in a menu does not drive the vehicle.
            if (event.phase != TickEvent.Phase.END || minecraft.f_91080_ != null) {
                return;
            }

            // Quantizing lets the equality checks below ignore tiny float differences, so they do
            // not cause a packet on every tick.
            float forward = quantizeInput(minecraft.f_91074_.f_108618_.f_108567_);
            float strafe = quantizeInput(minecraft.f_91074_.f_108618_.f_108566_);
            boolean cycleMode = ClientEvents.CYCLE_DRILL_MODE.m_90859_();
            boolean toggleWallStick = ClientEvents.TOGGLE_WALL_STICK.m_90859_();
            // The drill and sprint states each combine vanilla input with ControllableCompat, so a
            // controller can drive the same flags as the keyboard.
            boolean drillHeld = minecraft.f_91066_.f_92096_.m_90857_() || ControllableCompat.isAttackHeld();
            boolean sprintHeld = minecraft.f_91074_.m_20142_()
                || minecraft.f_91066_.f_92091_.m_90857_()
                || ControllableCompat.isSprintHeld();
            if (cycleMode) {
                excavator.armMovementLatch();
            }
            // The input is applied to the local entity every tick, before any throttling, so
            // client-side movement follows the keys even on ticks when no packet is sent.
            excavator.setControlInput(forward, strafe, drillHeld, sprintHeld);

            long gameTime = minecraft.f_91074_.m_9236_().m_46467_();
            boolean inputChanged = excavator.m_19879_() != lastInputVehicleId
                || forward != lastSentForward
                || strafe != lastSentStrafe
                || drillHeld != lastSentDrill
                || sprintHeld != lastSentSprint;
            // Resend unchanged input periodically for the same vehicle
            boolean keepAliveDue = excavator.m_19879_() == lastInputVehicleId
                && gameTime - lastInputPacketTick >= INPUT_KEEPALIVE_TICKS;

            // The two key presses are one-shot events, so any tick that reports one sends a packet
            // even if movement input is the same.
            if (inputChanged || keepAliveDue || cycleMode || toggleWallStick) {
                ModNetwork.CHANNEL.sendToServer(new VehicleInputPacket(forward, strafe, drillHeld, sprintHeld, cycleMode, toggleWallStick));
                // All the last-sent values are stored together, so the next tick compares against
                // exactly what the server last received.
                lastInputVehicleId = excavator.m_19879_();
                lastSentForward = forward;
                lastSentStrafe = strafe;
                lastSentDrill = drillHeld;
                lastSentSprint = sprintHeld;
                lastInputPacketTick = gameTime;
            }
        }

        // Rounds to two decimal places and clamps to [-1, 1]
        private static float quantizeInput(float value) {
            // For example 0.987 becomes 98.7, rounds to 99 and gives 0.99, while 1.004 becomes 100
            // and gives 1.0; values beyond the range, such as 1.3, clamp to 1.0.
            return Mth.m_14036_(Math.round(value * 100.0F) / 100.0F, -1.0F, 1.0F);
        }

        @SubscribeEvent
        public static void extendMountedThirdPersonCamera(ViewportEvent.ComputeCameraAngles event) {
            Minecraft minecraft = Minecraft.m_91087_();
            // The handler returns early with no player, in first person, or when the player is not
            // riding an excavator.
            if (minecraft.f_91074_ == null
                || minecraft.f_91066_.m_92176_().m_90612_()
                || !(minecraft.f_91074_.m_20202_() instanceof MoleExcavatorEntity excavator)) {
                return;
            }

            if (excavator.isCeilingAttached()) {
                // While ceiling-attached, the camera is placed 4.25 blocks behind the vehicle
                // along its yaw and 2.4 blocks below it, then tilted upward by 29 degrees,
                // replacing the usual offset.
                Vec3 backward = Vec3.m_82498_(0.0F, excavator.m_146908_()).m_82490_(-4.25D);
                Vec3 ceilingView = excavator.m_20182_().m_82549_(backward).m_82520_(0.0D, -2.4D, 0.0D);
                event.getCamera().m_90584_(ceilingView.f_82479_, ceilingView.f_82480_, ceilingView.f_82481_);
                event.setPitch(-29.0F);
                return;
            }

            Vec3 eye = minecraft.f_91074_.m_20299_(minecraft.m_91296_());
            Vec3 cameraPosition = event.getCamera().m_90583_();
            Vec3 away = cameraPosition.m_82546_(eye);
            // A squared length under 0.01 means the camera is within 0.1 block of the eye, where
            // normalizing would be unstable, so the direction falls back to straight behind the
            // player's yaw.
            if (away.m_82556_() < 0.01D) {
                away = Vec3.m_82498_(0.0F, minecraft.f_91074_.m_146908_()).m_82490_(-1.0D);
            } else {
                away = away.m_82541_();
            }

            // The camera is pushed 2.25 blocks further along that direction and raised 0.35, so a
            // camera 4 blocks from the eye ends up 6.25 away.
            Vec3 extended = cameraPosition.m_82549_(away.m_82490_(2.25D)).m_82520_(0.0D, 0.35D, 0.0D);
            event.getCamera().m_90584_(extended.f_82479_, extended.f_82480_, extended.f_82481_);
        }

        @SubscribeEvent
        public static void renderUpsideDownRider(RenderPlayerEvent.Pre event) {
            if (event.getEntity().m_20202_() instanceof MoleExcavatorEntity excavator && excavator.isInverted()) {
                // Translating up 0.45, rotating 180 degrees, then translating back makes the flip
                // pivot about a point 0.45 above the model origin rather than its feet.
                event.getPoseStack().m_85837_(0.0D, 0.45D, 0.0D);
                event.getPoseStack().m_252781_(Axis.f_252403_.m_252977_(180.0F));
                event.getPoseStack().m_85837_(0.0D, -0.45D, 0.0D);
            }
        }
    }

    /**
     * Without a Dist value these handlers run on both client and server, so attacks are cancelled
     * on both sides.
     */
    @Mod.EventBusSubscriber(modid = MOD_ID)
    public static final class CommonForgeEvents {
        private CommonForgeEvents() {
        }

        @SubscribeEvent(priority = EventPriority.HIGHEST)
        public static void preventMountedBlockAttack(PlayerInteractEvent.LeftClickBlock event) {
            // Cancelling left-click on blocks while mounted stops the attack key, which also
            // drives the drill, from breaking blocks the vanilla way.
            if (event.getEntity().m_20202_() instanceof MoleExcavatorEntity) {
                event.setCanceled(true);
            }
        }

        @SubscribeEvent(priority = EventPriority.HIGHEST)
        public static void preventMountedEntityAttack(AttackEntityEvent event) {
            // Entity attacks are cancelled the same way, so a mounted player cannot hit entities
            // directly while the drill key is held.
            if (event.getEntity().m_20202_() instanceof MoleExcavatorEntity) {
                event.setCanceled(true);
            }
        }
    }
}
