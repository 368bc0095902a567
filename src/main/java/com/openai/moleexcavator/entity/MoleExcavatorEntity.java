/*
 * Runs a rideable digging machine that burns fuel to drive, mine and smelt, with its state kept in
 * synced entity data. The rider's input arrives through setControlInput and is stamped with the
 * level time. The tick method reads that input and, on the side that casts the level to
 * ServerLevel, uses it to burn fuel, run a blasting recipe from slot 0 to slot 2, mine a 3 x 3
 * layer and hurt nearby mobs. m_7023_ turns the same input into motion: climbing a wall, hanging
 * under a ceiling, or normal ground travel. An 18-slot inventory, a placed light block and the
 * drill mode are saved to tags, and older tag layouts are migrated on load.
 */
package com.openai.moleexcavator.entity;

import com.openai.moleexcavator.MoleExcavatorMod;
import com.openai.moleexcavator.menu.MoleExcavatorFuelMenu;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.BlastingRecipe;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LightBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.network.NetworkHooks;

import org.jetbrains.annotations.Nullable;

/**
 * The entity is its own MenuProvider, so the fuel menu is always built against this instance.
 * Every screen open writes the entity id from m_19879_ into the extra-data buffer.
 */
public final class MoleExcavatorEntity extends Mob implements MenuProvider {
    /**
     * DRILLING is set each server tick. It is true only while the engine is active, the drill
     * input is held and the last input is at most 10 ticks old.
     */
    private static final EntityDataAccessor<Boolean> DRILLING =
            SynchedEntityData.m_135353_(MoleExcavatorEntity.class, EntityDataSerializers.f_135035_);
    /**
     * Holds the DrillMode ordinal rather than the enum. getDrillMode clamps it before indexing, so
     * a bad stored value never throws.
     */
    private static final EntityDataAccessor<Integer> DRILL_MODE =
            SynchedEntityData.m_135353_(MoleExcavatorEntity.class, EntityDataSerializers.f_135028_);
    /**
     * RUNNING means the engine is active and sprint is held. While it is true the mining interval
     * drops from 4 ticks to 2.
     */
    private static final EntityDataAccessor<Boolean> RUNNING =
            SynchedEntityData.m_135353_(MoleExcavatorEntity.class, EntityDataSerializers.f_135035_);
    /**
     * Defaults to true in m_8097_. Turning it off through toggleWallStick also clears INVERTED and
     * CEILING_ATTACHED.
     */
    private static final EntityDataAccessor<Boolean> WALL_STICK =
            SynchedEntityData.m_135353_(MoleExcavatorEntity.class, EntityDataSerializers.f_135035_);
    /**
     * The non-server side reads ENGINE_ACTIVE and FURNACE_ACTIVE to decide when to spawn chimney
     * smoke, so both must stay synced.
     */
    private static final EntityDataAccessor<Boolean> ENGINE_ACTIVE =
            SynchedEntityData.m_135353_(MoleExcavatorEntity.class, EntityDataSerializers.f_135035_);
    /**
     * Mirrors fuelTicks > 0 as it stood at the end of the fuel step of each server tick.
     */
    private static final EntityDataAccessor<Boolean> BURNER_LIT =
            SynchedEntityData.m_135353_(MoleExcavatorEntity.class, EntityDataSerializers.f_135035_);
    /**
     * INVERTED and CEILING_ATTACHED are normally set together by cycleDrillMode and
     * toggleWallStick. On load, CEILING_ATTACHED falls back to the INVERTED value.
     */
    private static final EntityDataAccessor<Boolean> INVERTED =
            SynchedEntityData.m_135353_(MoleExcavatorEntity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> CEILING_ATTACHED =
            SynchedEntityData.m_135353_(MoleExcavatorEntity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> FURNACE_ACTIVE =
            SynchedEntityData.m_135353_(MoleExcavatorEntity.class, EntityDataSerializers.f_135035_);
    /**
     * Besides recording the extra item to drop, HAS_CHEST changes where legacy inventory migration
     * puts stacks that fit nowhere else.
     */
    private static final EntityDataAccessor<Boolean> HAS_CHEST =
            SynchedEntityData.m_135353_(MoleExcavatorEntity.class, EntityDataSerializers.f_135035_);
    /**
     * The tick counter is taken modulo this value, so a layer is attempted every 4th tick while
     * drilling, or every 2nd tick when RUNNING.
     */
    private static final int MINE_INTERVAL_TICKS = 4;
    private static final int RUNNING_MINE_INTERVAL_TICKS = 2;
    /**
     * Mobs in the drill box take 16 damage at most once every 8 ticks, and only while DRILLING is
     * true.
     */
    private static final int MOB_DAMAGE_INTERVAL_TICKS = 8;
    private static final float DRILL_MOB_DAMAGE = 16.0F;
    /**
     * One fuel item sets fuelTicks to 1200 and one tick of fuel is spent per active tick, so one
     * item lasts 1200 ticks of engine or furnace work.
     */
    private static final int COAL_BURN_TICKS = 1_200;
    /**
     * The upper bound that setFuelTicks applies to values from tags and from the menu data. Eight
     * items' worth is 9600.
     */
    private static final int MAX_FUEL_TICKS = 9_600;
    /**
     * Version 2 marks entries that carry a "Slot" byte. A missing or lower version sends the list
     * through migrateLegacyMachineInventory.
     */
    private static final int MACHINE_INVENTORY_VERSION = 2;
    /**
     * Slot 0 is the blasting input, slot 1 the queued fuel and slot 2 the blasting output. Slots 3
     * to 17 are storage.
     */
    private static final int MACHINE_SLOT_COUNT = 18;
    /**
     * Used both when placing the light block and when deciding whether a block found later is the
     * one this entity placed.
     */
    private static final int LANTERN_LIGHT_LEVEL = 12;
    /**
     * Cached values array. DrillMode.next and getDrillMode index into it by ordinal.
     */
    private static final DrillMode[] DRILL_MODES = DrillMode.values();

    /**
     * The four control fields are overwritten by setControlInput and reset to neutral by the tick
     * when no input has arrived for more than 10 ticks.
     */
    private float controlForward;
    private float controlStrafe;
    private boolean controlDrillHeld;
    private boolean controlSprintHeld;
    /**
     * Level time of the last setControlInput call. It is compared with the current time to detect
     * stale input.
     */
    private long lastControlTick;
    /**
     * Set to 12 while a stick surface is touched and counted down otherwise. This lets adhesion
     * survive short gaps in the surface.
     */
    private int adhesionGraceTicks;
    /**
     * While true, forward input is forced to zero until the raw forward axis comes within 0.05 of
     * zero.
     */
    private boolean requiresForwardRelease;
    /**
     * Not stored in synced entity data. It reaches the menu through index 0 of furnaceData.
     */
    private int fuelTicks;
    private int cookTime;
    /**
     * updateBlasting resets this to 100 on every active tick, so values loaded from tags or
     * written by the menu only last until the next active tick.
     */
    private int cookTimeTotal = 100;
    /**
     * Position of the light block this entity currently owns, or null when none is placed.
     */
    private @Nullable BlockPos lanternLightPos;
    /**
     * A light position read from a save. The first server tick removes the block there before
     * placing a new light.
     */
    private @Nullable BlockPos pendingLanternLightCleanup;
    private final SimpleContainer machineInventory = new SimpleContainer(MACHINE_SLOT_COUNT);
    /**
     * Exposes four ints to the fuel menu: remaining fuel, the per-item burn length, cook progress
     * and cook total.
     */
    private final ContainerData furnaceData = new ContainerData() {
        @Override
        public int m_6413_(int index) {
            return switch (index) {
                case 0 -> getFuelTicks();
                case 1 -> COAL_BURN_TICKS;
                case 2 -> cookTime;
                case 3 -> cookTimeTotal;
                default -> 0;
            };
        }

        @Override
        public void m_8050_(int index, int value) {
            if (index == 0) {
                setFuelTicks(value);
            } else if (index == 2) {
                cookTime = value;
            } else if (index == 3) {
                cookTimeTotal = value;
            }
        }

        @Override
        public int m_6499_() {
            return 4;
        }
    };

    public MoleExcavatorEntity(final EntityType<? extends MoleExcavatorEntity> type, final Level level) {
        super(type, level);
        this.m_274367_(1.0F);
        this.f_21364_ = 0;
    }

    /**
     * Gives the machine 40.0 for f_22276_ and 1.0 for f_22278_. f_22279_ is 0.18, and m_7023_
     * reads it as the base drive speed, e.g. 0.18 × 1.25 = 0.225 with sprint held.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 40.0D)
                .m_22268_(Attributes.f_22279_, 0.18D)
                .m_22268_(Attributes.f_22278_, 1.0D);
    }

    @Override
    protected void m_8099_() {
        // No AI goals; the machine only moves under rider control.
    }

    /**
     * Every accessor read elsewhere gets a default here. A new machine starts in FRONT_FLOOR with
     * wall stick on and no chest.
     */
    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(DRILLING, false);
        this.f_19804_.m_135372_(DRILL_MODE, DrillMode.FRONT_FLOOR.ordinal());
        this.f_19804_.m_135372_(RUNNING, false);
        this.f_19804_.m_135372_(WALL_STICK, true);
        this.f_19804_.m_135372_(ENGINE_ACTIVE, false);
        this.f_19804_.m_135372_(BURNER_LIT, false);
        this.f_19804_.m_135372_(INVERTED, false);
        this.f_19804_.m_135372_(CEILING_ATTACHED, false);
        this.f_19804_.m_135372_(FURNACE_ACTIVE, false);
        this.f_19804_.m_135372_(HAS_CHEST, false);
    }

    public boolean isDrilling() {
        return this.f_19804_.m_135370_(DRILLING);
    }

    private void setDrilling(final boolean drilling) {
        this.setSyncedBoolean(DRILLING, drilling);
    }

    /**
     * Clamps the stored ordinal into range. A stored 7 yields index 4 (FRONT_RETURN), and a
     * negative value yields FRONT_FLOOR.
     */
    public DrillMode getDrillMode() {
        final int index = Mth.m_14045_(this.f_19804_.m_135370_(DRILL_MODE), 0, DRILL_MODES.length - 1);
        return DRILL_MODES[index];
    }

    public boolean isRunning() {
        return this.f_19804_.m_135370_(RUNNING);
    }

    public boolean isEngineActive() {
        return this.f_19804_.m_135370_(ENGINE_ACTIVE);
    }

    public int getFuelTicks() {
        return this.fuelTicks;
    }

    public boolean isInverted() {
        return this.f_19804_.m_135370_(INVERTED);
    }

    public boolean isCeilingAttached() {
        return this.f_19804_.m_135370_(CEILING_ATTACHED);
    }

    public boolean isFurnaceActive() {
        return this.f_19804_.m_135370_(FURNACE_ACTIVE);
    }

    public boolean hasStorageChest() {
        return this.f_19804_.m_135370_(HAS_CHEST);
    }

    public void setStorageChest(final boolean hasChest) {
        this.setSyncedBoolean(HAS_CHEST, hasChest);
    }

    /**
     * All fuel writes pass through this clamp. For example, -1 becomes 0 and 20000 becomes 9600.
     */
    public void setFuelTicks(final int fuelTicks) {
        this.fuelTicks = Mth.m_14045_(fuelTicks, 0, MAX_FUEL_TICKS);
    }

    /**
     * Returns the live container rather than a copy, so the menu and this entity share slot
     * contents.
     */
    public SimpleContainer getMachineInventory() {
        return this.machineInventory;
    }

    /**
     * Writes only non-empty slots, each tagged with its index as a byte; the 18 slots fit in one
     * byte. The version marker that follows tells loadMachineInventory to read those indices.
     */
    public void saveMachineInventory(final CompoundTag ownerTag) {
        final ListTag items = new ListTag();
        for (int slot = 0; slot < this.machineInventory.m_6643_(); slot++) {
            final ItemStack stack = this.machineInventory.m_8020_(slot);
            if (!stack.m_41619_()) {
                final CompoundTag itemTag = stack.m_41739_(new CompoundTag());
                itemTag.m_128344_("Slot", (byte) slot);
                items.add(itemTag);
            }
        }
        ownerTag.m_128365_("MachineInventory", items);
        ownerTag.m_128405_("MachineInventoryVersion", MACHINE_INVENTORY_VERSION);
    }

    /**
     * Clears the container first, so any slot absent from the tag ends up empty. Then it picks one
     * of three layouts: no list at all, an unversioned list, or a slot-indexed list.
     */
    public void loadMachineInventory(final CompoundTag ownerTag) {
        this.machineInventory.m_6211_();

        // NBT type 9 is a list. Without a MachineInventory list, the only source left is the
        // single-stack FuelInventory layout.
        if (!ownerTag.m_128425_("MachineInventory", 9)) {
            this.loadLegacyFuelInventory(ownerTag);
            return;
        }

        // Type 10 asks for compound entries.
        final ListTag items = ownerTag.m_128437_("MachineInventory", 10);
        // A missing version reads as 0, so an unversioned list counts as legacy.
        final boolean slotIndexed = ownerTag.m_128451_("MachineInventoryVersion") >= MACHINE_INVENTORY_VERSION;
        if (!slotIndexed) {
            this.migrateLegacyMachineInventory(items);
            return;
        }

        for (int index = 0; index < items.size(); index++) {
            final CompoundTag itemTag = items.m_128728_(index);
            // The byte is read as unsigned so indices up to 255 stay positive. Indices of 18 or
            // more are skipped, and an entry without "Slot" lands in slot 0.
            final int slot = Byte.toUnsignedInt(itemTag.m_128445_("Slot"));
            if (slot < this.machineInventory.m_6643_()) {
                this.machineInventory.m_6836_(slot, ItemStack.m_41712_(itemTag));
            }
        }
    }

    /**
     * Reads only the first entry of the list. A stack that passes MoleExcavatorFuelMenu.isFuel
     * goes into slot 1; anything else goes to storage.
     */
    private void loadLegacyFuelInventory(final CompoundTag ownerTag) {
        if (!ownerTag.m_128425_("FuelInventory", 9)) {
            return;
        }

        final ListTag items = ownerTag.m_128437_("FuelInventory", 10);
        if (items.isEmpty()) {
            return;
        }

        final ItemStack fuel = ItemStack.m_41712_(items.m_128728_(0));
        if (MoleExcavatorFuelMenu.isFuel(fuel)) {
            this.machineInventory.m_6836_(1, fuel);
        } else {
            this.moveToFirstStorageSlot(fuel);
        }
    }

    /**
     * Places each stack by priority. Fuel goes to an empty slot 1, then a blastable stack to an
     * empty slot 0, then slot 2 if there is no chest and it is empty, otherwise storage. This
     * relies on HAS_CHEST being loaded before the inventory, as m_7378_ does.
     */
    private void migrateLegacyMachineInventory(final ListTag items) {
        for (int index = 0; index < items.size(); index++) {
            final ItemStack stack = ItemStack.m_41712_(items.m_128728_(index));
            if (stack.m_41619_()) {
                continue;
            }

            if (MoleExcavatorFuelMenu.isFuel(stack)
                    && this.machineInventory.m_8020_(1).m_41619_()) {
                this.machineInventory.m_6836_(1, stack);
            } else if (this.machineInventory.m_8020_(0).m_41619_()
                    && this.isBlastableStack(stack)) {
                this.machineInventory.m_6836_(0, stack);
            } else if (!this.hasStorageChest()
                    && this.machineInventory.m_8020_(2).m_41619_()) {
                this.machineInventory.m_6836_(2, stack);
            } else {
                this.moveToFirstStorageSlot(stack);
            }
        }
    }

    /**
     * Copies a single item of the stack into a one-slot container and asks the recipe manager for
     * a blasting recipe. The real stack and its count are untouched.
     */
    private boolean isBlastableStack(final ItemStack stack) {
        final SimpleContainer input = new SimpleContainer(stack.m_255036_(1));
        return this.m_9236_().m_7465_()
                .m_44015_(RecipeType.f_44109_, input, this.m_9236_())
                .isPresent();
    }

    /**
     * Fills the lowest empty slot from 3 to 17. Only when all of those are taken does it fall back
     * to slot 2.
     */
    private void moveToFirstStorageSlot(final ItemStack stack) {
        for (int slot = 3; slot < this.machineInventory.m_6643_(); slot++) {
            if (this.machineInventory.m_8020_(slot).m_41619_()) {
                this.machineInventory.m_6836_(slot, stack);
                return;
            }
        }

        if (this.machineInventory.m_8020_(2).m_41619_()) {
            this.machineInventory.m_6836_(2, stack);
        }
    }

    public ContainerData getFurnaceData() {
        return this.furnaceData;
    }

    /**
     * Axis values are clamped before storing, and the level time is recorded so the tick can tell
     * when input stops arriving.
     */
    public void setControlInput(
            final float forward,
            final float strafe,
            final boolean drillHeld,
            final boolean sprintHeld
    ) {
        this.controlForward = sanitizeControlAxis(forward);
        this.controlStrafe = sanitizeControlAxis(strafe);
        this.controlDrillHeld = drillHeld;
        this.controlSprintHeld = sprintHeld;
        this.lastControlTick = this.m_9236_().m_46467_();
    }

    /**
     * NaN or infinite input becomes 0, and finite values are clamped. For example, 3.0 becomes 1.0
     * and -2.5 becomes -1.0.
     */
    private static float sanitizeControlAxis(final float value) {
        return Float.isFinite(value) ? Mth.m_14036_(value, -1.0F, 1.0F) : 0.0F;
    }

    /**
     * Writes only when the value differs. The tick calls this every tick, and this skips writes
     * for unchanged values.
     */
    private void setSyncedBoolean(
            final EntityDataAccessor<Boolean> accessor,
            final boolean value
    ) {
        if (this.f_19804_.m_135370_(accessor) != value) {
            this.f_19804_.m_135381_(accessor, value);
        }
    }

    /**
     * Changes the m_20068_ flag through m_20242_ only when it differs, since m_7023_ calls this
     * every ridden tick.
     */
    private void setNoGravityIfChanged(final boolean noGravity) {
        if (this.m_20068_() != noGravity) {
            this.m_20242_(noGravity);
        }
    }

    /**
     * The sequence is FRONT_FLOOR, UP, FRONT_CEILING, DOWN, FRONT_RETURN, then back to UP.
     * INVERTED therefore stays true through DOWN, which makes mineFrontLayer drill upward in that
     * mode.
     */
    public void cycleDrillMode(final ServerPlayer player) {
        final DrillMode next = this.getDrillMode().next();
        // Entering FRONT_CEILING flips the machine and attaches it to the ceiling. FRONT_RETURN
        // turns it upright and detaches it again.
        if (next == DrillMode.FRONT_CEILING) {
            this.f_19804_.m_135381_(INVERTED, true);
            this.f_19804_.m_135381_(CEILING_ATTACHED, true);
        } else if (next == DrillMode.FRONT_RETURN) {
            this.f_19804_.m_135381_(INVERTED, false);
            this.f_19804_.m_135381_(CEILING_ATTACHED, false);
        }
        this.f_19804_.m_135381_(DRILL_MODE, next.ordinal());
        // Arming the latch stops a forward stick that is still held from driving the machine in
        // its new mode until the stick is released.
        this.armMovementLatch();
        player.m_5661_(Component.m_237110_("message.mole_excavator.drill_mode", next.displayName()), true);
    }

    public void armMovementLatch() {
        this.requiresForwardRelease = true;
    }

    public boolean isWallStickEnabled() {
        return this.f_19804_.m_135370_(WALL_STICK);
    }

    /**
     * Turning wall stick off also clears the no-gravity flag, INVERTED and CEILING_ATTACHED.
     * Turning it back on does not restore any of them.
     */
    public void toggleWallStick(final ServerPlayer player) {
        final boolean enabled = !this.isWallStickEnabled();
        this.f_19804_.m_135381_(WALL_STICK, enabled);
        if (!enabled) {
            this.m_20242_(false);
            this.f_19804_.m_135381_(INVERTED, false);
            this.f_19804_.m_135381_(CEILING_ATTACHED, false);
        }
        player.m_5661_(
                Component.m_237110_("message.mole_excavator.wall_stick", enabled ? "On" : "Off"),
                true);
    }

    /**
     * Branches are tried in order. First, an f_42009_ item with no chest attached. Second, one of
     * the two fuel items, or m_36341_ with a non-empty hand, which opens the menu. Third, m_36341_
     * with m_20160_ false, which picks the machine up. Fourth, m_36341_ false with m_20160_ false,
     * which mounts.
     */
    @Override
    public InteractionResult m_6071_(final Player player, final InteractionHand hand) {
        final ItemStack heldItem = player.m_21120_(hand);
        if (heldItem.m_150930_(Items.f_42009_) && !this.hasStorageChest()) {
            if (!this.m_9236_().f_46443_) {
                this.setStorageChest(true);
                // When f_35937_ of the player's m_150110_ is true, the held stack is not shrunk.
                if (!player.m_150110_().f_35937_) {
                    heldItem.m_41774_(1);
                }
                player.m_5661_(Component.m_237115_("message.mole_excavator.chest_attached"), true);
            }

            // Both sides return the result that m_19078_ builds from f_46443_, while only the side
            // that sees f_46443_ false changes state.
            return InteractionResult.m_19078_(this.m_9236_().f_46443_);
        }

        final boolean holdingFuel = heldItem.m_150930_(Items.f_42413_) || heldItem.m_150930_(Items.f_42414_);
        if (holdingFuel || (player.m_36341_() && !heldItem.m_41619_())) {
            if (!this.m_9236_().f_46443_ && player instanceof ServerPlayer serverPlayer) {
                NetworkHooks.openScreen(
                        serverPlayer,
                        this,
                        buffer -> buffer.writeInt(this.m_19879_())
                );
            }

            return InteractionResult.m_19078_(this.m_9236_().f_46443_);
        }

        if (player.m_36341_() && !this.m_20160_()) {
            if (!this.m_9236_().f_46443_) {
                // The item from m_142340_ carries the fuel, inventory and chest flag. If inventory
                // insertion fails, it goes to m_36176_ instead.
                final ItemStack machine = this.m_142340_();
                if (!player.m_150109_().m_36054_(machine)) {
                    player.m_36176_(machine, false);
                }

                // The entity is removed only after its item has been handed over, so its contents
                // are kept on the item.
                this.m_146870_();
            }

            return InteractionResult.m_19078_(this.m_9236_().f_46443_);
        }

        if (!player.m_36341_() && !this.m_20160_()) {
            if (!this.m_9236_().f_46443_) {
                player.m_20329_(this);
            }

            return InteractionResult.m_19078_(this.m_9236_().f_46443_);
        }

        return super.m_6071_(player, hand);
    }

    @Override
    public Component m_5446_() {
        return Component.m_237115_("container.mole_excavator.fuel");
    }

    /**
     * The menu is built around this entity, so it sees the same machineInventory and furnaceData.
     */
    @Override
    public @Nullable AbstractContainerMenu m_7208_(final int containerId, final Inventory inventory, final Player player) {
        return new MoleExcavatorFuelMenu(containerId, inventory, this);
    }

    public void openInventory(final ServerPlayer player) {
        NetworkHooks.openScreen(player, this, buffer -> buffer.writeInt(this.m_19879_()));
    }

    /**
     * Allows a passenger only when none is riding, and only a Player.
     */
    @Override
    protected boolean m_7310_(final Entity passenger) {
        return this.m_20197_().isEmpty() && passenger instanceof Player;
    }

    /**
     * Returns the first passenger when it is a LivingEntity, otherwise null. Movement and ticking
     * then require that it is also a Player.
     */
    @Override
    public @Nullable LivingEntity m_6688_() {
        final Entity passenger = this.m_146895_();
        return passenger instanceof LivingEntity living ? living : null;
    }

    @Override
    public double m_6048_() {
        return 0.72D;
    }

    /**
     * The angle is the negated yaw in radians (π/180 per degree). Front modes shift the seat 0.24
     * backward; at yaw 0 that is x + 0, z − 0.24. Seat height is 0.58 when inverted, 0.46 for UP,
     * 1.02 for DOWN and 0.72 otherwise.
     */
    @Override
    protected void m_19956_(final Entity passenger, final Entity.MoveFunction moveFunction) {
        if (this.m_20363_(passenger)) {
            final float angle = -this.m_146908_() * 0.017453292F;
            final DrillMode mode = this.getDrillMode();
            final double rearOffset = mode.isFront() ? -0.24D : 0.0D;
            final double x = this.m_20185_() + Math.sin(angle) * rearOffset;
            final double z = this.m_20189_() + Math.cos(angle) * rearOffset;
            final double seatHeight = this.isInverted()
                    ? 0.58D
                    : switch (mode) {
                        case UP -> 0.46D;
                        case DOWN -> 1.02D;
                        default -> this.m_6048_();
                    };
            moveFunction.m_20372_(passenger, x, this.m_20186_() + seatHeight, z);
        }
    }

    @Override
    public void m_7023_(final Vec3 travelVector) {
        final LivingEntity rider = this.m_6688_();
        if (this.m_6084_() && rider instanceof Player player) {
            // The machine copies the rider's yaw exactly but takes only 15% of its pitch. A rider
            // pitch of 60 gives a machine pitch of 9.
            this.m_146922_(player.m_146908_());
            this.f_19859_ = this.m_146908_();
            this.m_146926_(player.m_146909_() * 0.15F);
            this.m_19915_(this.m_146908_(), this.m_146909_());
            this.f_20883_ = this.m_146908_();
            this.f_20885_ = this.m_146908_();

            // Sideways input moves at 45% of forward speed.
            float strafe = this.controlStrafe * 0.45F;
            float forward = this.controlForward;
            // Queued fuel in slot 1 counts as available. Otherwise input would be zeroed in the
            // same ticks in which the tick would light that fuel.
            final boolean hasAvailableFuel = this.getFuelTicks() > 0
                    || !this.machineInventory.m_8020_(1).m_41619_();
            if (!hasAvailableFuel) {
                strafe = 0.0F;
                forward = 0.0F;
            }

            // The latch clears once the raw forward axis is within 0.05 of zero. Forward stays
            // zero for that tick too, so motion resumes a tick later.
            if (this.requiresForwardRelease) {
                if (Math.abs(this.controlForward) <= 0.05F) {
                    this.requiresForwardRelease = false;
                }
                forward = 0.0F;
            }
            // A full reverse input of -1.0 becomes -0.35.
            if (forward < 0.0F) {
                // Reversing is slower than driving forward.
                forward *= 0.35F;
            }

            final DrillMode mode = this.getDrillMode();
            // Adhesion applies only in the climbing modes or while attached to a ceiling. Front
            // modes on the floor always keep gravity.
            final boolean surfaceOrientation = mode == DrillMode.UP
                    || mode == DrillMode.DOWN
                    || this.isCeilingAttached();
            final boolean wallStickActive = this.isWallStickEnabled() && surfaceOrientation;
            // The inflated-box surface scan runs only when adhesion can apply.
            final boolean touchingAnySurface = wallStickActive && this.hasAnyStickSurface();
            if (wallStickActive) {
                this.updateAdhesionGrace(touchingAnySurface);
            } else {
                this.adhesionGraceTicks = 0;
            }
            // Gravity is switched off while a surface is touched or the 12-tick grace is still
            // counting down.
            final boolean adhesionHolding = wallStickActive
                    && (touchingAnySurface || this.adhesionGraceTicks > 0);
            this.setNoGravityIfChanged(adhesionHolding);

            // Climb path. The facing comes from m_122364_ of the yaw, and the wall is searched for
            // up to 2 blocks ahead of it.
            if (!this.isCeilingAttached() && (mode == DrillMode.UP || mode == DrillMode.DOWN)) {
                final Direction wallDirection = Direction.m_122364_(this.m_146908_());
                final boolean cresting = this.isAtClimbCrest(wallDirection);
                final int wallDepth = this.findClimbSurfaceDepth(wallDirection);
                final boolean touchingSurface = wallDepth > 0 || cresting;
                final boolean canClimb = this.isWallStickEnabled()
                        && (touchingSurface || this.adhesionGraceTicks > 0);
                // Without wall stick, or with neither a surface nor grace left, climbing input is
                // dropped and base travel runs with a zero input vector.
                if (!canClimb) {
                    super.m_7023_(Vec3.f_82478_);
                    return;
                }

                if (this.m_6109_()) {
                    final double speedMultiplier = this.controlSprintHeld ? 1.25D : 1.0D;
                    final double driveSpeed = this.m_21133_(Attributes.f_22279_) * speedMultiplier;
                    final double verticalDirection = mode == DrillMode.UP ? 1.0D : -1.0D;
                    // UP climbs and DOWN descends with the same stick. Forward 1.0 with sprint
                    // gives 0.225 per call, up for UP and down for DOWN.
                    final double verticalSpeed = forward * driveSpeed * verticalDirection;
                    final Vec3 sideways = Vec3.m_82498_(0, this.m_146908_() - 90.0F)
                            .m_82490_(strafe * driveSpeed);
                    // At a crest, forward input also pushes toward the wall at 0.75 of drive
                    // speed, e.g. 0.135 at 0.18 drive speed. When the wall is 2 blocks away, a
                    // 0.55 × drive speed pull closes the gap.
                    final double crestPull = cresting && forward > 0.0F ? forward * driveSpeed * 0.75D : 0.0D;
                    final double depthPull = wallDepth > 1 ? driveSpeed * 0.55D : 0.0D;
                    final Vec3 requestedMotion = new Vec3(
                            sideways.f_82479_ + wallDirection.m_122429_() * (crestPull + depthPull),
                            verticalSpeed,
                            sideways.f_82481_ + wallDirection.m_122431_() * (crestPull + depthPull));
                    final double oldY = this.m_20186_();
                    this.m_6478_(MoverType.SELF, requestedMotion);
                    // If less than 35% of the requested vertical distance was covered, e.g. under
                    // 0.063 of 0.18, the machine steps 0.18 away from the wall and retries the
                    // vertical move alone.
                    if (Math.abs(verticalSpeed) > 0.01D
                            && Math.abs(this.m_20186_() - oldY) < Math.abs(verticalSpeed) * 0.35D) {
                        this.m_6478_(MoverType.SELF, new Vec3(
                                -wallDirection.m_122429_() * 0.18D,
                                0.0D,
                                -wallDirection.m_122431_() * 0.18D));
                        this.m_6478_(MoverType.SELF, new Vec3(0.0D, verticalSpeed, 0.0D));
                    }
                }
                // Velocity is zeroed after each climb step, so only the explicit moves above
                // displace the machine.
                this.m_20256_(Vec3.f_82478_);
                return;
            }

            // Ceiling path. It holds while wall stick is on and a block is found within 3 above,
            // or grace remains.
            if (this.isCeilingAttached()) {
                final boolean touchingCeiling = this.findCeilingSurfaceDepth() > 0;
                final boolean attachedToCeiling = this.isWallStickEnabled()
                        && (touchingCeiling || this.adhesionGraceTicks > 0);

                if (attachedToCeiling && this.m_6109_()) {
                    final double speedMultiplier = this.controlSprintHeld ? 1.25D : 1.0D;
                    final double driveSpeed = this.m_21133_(Attributes.f_22279_) * speedMultiplier;
                    final Vec3 forwardMotion = Vec3.m_82498_(0, this.m_146908_())
                            .m_82490_(forward * driveSpeed);
                    final Vec3 sideMotion = Vec3.m_82498_(0, this.m_146908_() - 90.0F)
                            .m_82490_(strafe * driveSpeed);
                    final Vec3 horizontalMotion = forwardMotion.m_82549_(sideMotion);

                    // Keep vertical movement small and pinned just below the nearest ceiling.
                    final double surfaceCorrection = this.getSmoothCeilingCorrection();
                    final double oldX = this.m_20185_();
                    final double oldZ = this.m_20189_();
                    this.m_6478_(MoverType.SELF, new Vec3(
                            horizontalMotion.f_82479_,
                            surfaceCorrection,
                            horizontalMotion.f_82481_));
                    final double requestedHorizontal = horizontalMotion.m_165924_();
                    final double movedHorizontal = Math.sqrt(
                            Mth.m_144952_(this.m_20185_() - oldX)
                                    + Mth.m_144952_(this.m_20189_() - oldZ));
                    // If less than 35% of the requested horizontal distance was covered, the
                    // machine drops 0.28 and retries the horizontal move once, to get under a step
                    // in the ceiling.
                    if (requestedHorizontal > 0.01D && movedHorizontal < requestedHorizontal * 0.35D) {
                        this.m_6478_(MoverType.SELF, new Vec3(0.0D, -0.28D, 0.0D));
                        this.m_6478_(MoverType.SELF, horizontalMotion);
                    }
                    this.m_20256_(Vec3.f_82478_);
                } else if (!this.m_6109_()) {
                    this.m_20256_(Vec3.f_82478_);
                } else {
                    super.m_7023_(Vec3.f_82478_);
                }
                return;
            }

            // Ground path. Speed is set from the attribute and sprint multiplier, and the base
            // travel gets strafe and forward in x and z while keeping travelVector's y.
            if (this.m_6109_()) {
                final float speedMultiplier = this.controlSprintHeld ? 1.25F : 1.0F;
                this.m_7910_((float) this.m_21133_(Attributes.f_22279_) * speedMultiplier);
                super.m_7023_(new Vec3(strafe, travelVector.f_82480_, forward));
            } else {
                this.m_20256_(Vec3.f_82478_);
            }
            return;
        }

        // Without a Player rider, drilling is switched off and gravity restored, and the base
        // travel runs with the given vector.
        if (!this.m_9236_().f_46443_) {
            this.setDrilling(false);
        }
        this.setNoGravityIfChanged(false);
        super.m_7023_(travelVector);
    }

    /**
     * Input older than 10 ticks is reset before super runs. For example, with the last input at
     * time 100, time 111 clears all four controls.
     */
    @Override
    public void m_8119_() {
        if (this.m_9236_().m_46467_() - this.lastControlTick > 10L) {
            this.controlForward = 0.0F;
            this.controlStrafe = 0.0F;
            this.controlDrillHeld = false;
            this.controlSprintHeld = false;
        }

        super.m_8119_();

        if (!this.m_9236_().f_46443_) {
            this.updateLanternLight((ServerLevel) this.m_9236_());

            final boolean occupied = this.m_6688_() instanceof Player;
            // Power is requested only with a Player rider and a stick axis beyond 0.05, or the
            // drill input held.
            final boolean requestingPower = occupied
                    && (Math.abs(this.controlForward) > 0.05F
                    || Math.abs(this.controlStrafe) > 0.05F
                    || this.controlDrillHeld);
            // The recipe is looked up once per tick and reused by canBlast and updateBlasting.
            final BlastingRecipe blastingRecipe = this.findBlastingRecipe();
            final boolean canBlast = this.canBlast(blastingRecipe);
            final boolean requestingHeat = requestingPower || canBlast;
            // Queued fuel is consumed only when heat is wanted and the burner is empty, so an idle
            // machine keeps its fuel items.
            if (requestingHeat && this.getFuelTicks() <= 0) {
                this.consumeQueuedFuel();
            }
            final boolean burnerLit = this.getFuelTicks() > 0;
            final boolean engineActive = requestingPower && burnerLit;
            final boolean furnaceActive = canBlast && burnerLit;
            this.setSyncedBoolean(BURNER_LIT, burnerLit);
            this.setSyncedBoolean(ENGINE_ACTIVE, engineActive);
            this.setSyncedBoolean(FURNACE_ACTIVE, furnaceActive);
            this.setSyncedBoolean(RUNNING, engineActive && this.controlSprintHeld);

            // One fuel tick is spent whether the engine, the furnace or both are active. Lacking
            // fuel, the rider gets the no-fuel message every 40 ticks.
            if (engineActive || furnaceActive) {
                this.setFuelTicks(this.getFuelTicks() - 1);
            } else if (requestingPower
                    && this.f_19797_ % 40 == 0
                    && this.m_6688_() instanceof Player player) {
                player.m_5661_(Component.m_237115_("message.mole_excavator.no_fuel"), true);
            }

            // The freshness check repeats the stale-input rule, so drilling also depends on input
            // no older than 10 ticks.
            this.setDrilling(engineActive
                    && this.controlDrillHeld
                    && this.m_9236_().m_46467_() - this.lastControlTick <= 10L);
            this.updateBlasting(furnaceActive, blastingRecipe);
        } else if ((this.isEngineActive() || this.isFurnaceActive()) && this.f_19797_ % 8 == 0) {
            this.spawnChimneySmoke();
        }

        // Mining and mob damage run after the synced flags are updated, so they use this tick's
        // DRILLING and RUNNING.
        if (!this.m_9236_().f_46443_ && this.isDrilling()) {
            if (this.m_6688_() instanceof ServerPlayer player) {
                final int mineInterval = this.isRunning()
                        ? RUNNING_MINE_INTERVAL_TICKS
                        : MINE_INTERVAL_TICKS;
                if (this.f_19797_ % mineInterval == 0) {
                    this.mineFrontLayer(player);
                }

                if (this.f_19797_ % MOB_DAMAGE_INTERVAL_TICKS == 0) {
                    this.damageMobsWithDrill(player);
                }
            }
        }
    }

    /**
     * Moves the light block to follow the machine. A pending position from a save is cleared
     * first, and the light is only moved when the target block position changes.
     */
    private void updateLanternLight(final ServerLevel serverLevel) {
        if (this.pendingLanternLightCleanup != null) {
            this.removeLanternLightAt(serverLevel, this.pendingLanternLightCleanup);
            this.pendingLanternLightCleanup = null;
        }

        // The target is the block containing a point 0.75 above the entity's position.
        final BlockPos target = BlockPos.m_274561_(
                this.m_20185_(),
                this.m_20186_() + 0.75D,
                this.m_20189_());
        if (target.equals(this.lanternLightPos)) {
            return;
        }

        // The old light is removed even if the new target is blocked, so the machine carries at
        // most one light.
        this.clearLanternLight(serverLevel);
        // A light is placed only where the current state passes m_60795_.
        if (!serverLevel.m_8055_(target).m_60795_()) {
            return;
        }

        final BlockState light = Blocks.f_152480_.m_49966_()
                .m_61124_(LightBlock.f_153657_, LANTERN_LIGHT_LEVEL);
        // Flag 3 is passed to the block set, and the position is recorded only when the set
        // succeeds.
        if (serverLevel.m_7731_(target, light, 3)) {
            this.lanternLightPos = target.m_7949_();
        }
    }

    private void clearLanternLight(final ServerLevel serverLevel) {
        if (this.lanternLightPos == null) {
            return;
        }

        this.removeLanternLightAt(serverLevel, this.lanternLightPos);
        this.lanternLightPos = null;
    }

    /**
     * Removes the block only in a loaded position and only when it is the f_152480_ block at level
     * 12. Any other block at that spot is left alone.
     */
    private void removeLanternLightAt(final ServerLevel serverLevel, final BlockPos position) {
        if (!serverLevel.m_46805_(position)) {
            return;
        }

        final BlockState state = serverLevel.m_8055_(position);
        if (state.m_60713_(Blocks.f_152480_)
                && state.m_61143_(LightBlock.f_153657_) == LANTERN_LIGHT_LEVEL) {
            serverLevel.m_7471_(position, false);
        }
    }

    /**
     * Clears the light on removal so no block stays behind once the entity is gone.
     */
    @Override
    public void m_142687_(final Entity.RemovalReason reason) {
        if (!this.m_9236_().f_46443_ && this.m_9236_() instanceof ServerLevel serverLevel) {
            this.clearLanternLight(serverLevel);
        }

        super.m_142687_(reason);
    }

    @Override
    protected void m_5907_() {
        super.m_5907_();
        // A destroyed machine drops its stored stacks and its attached chest.
        for (int slot = 0; slot < this.machineInventory.m_6643_(); slot++) {
            this.m_19983_(this.machineInventory.m_8020_(slot));
        }
        if (this.hasStorageChest()) {
            this.m_19983_(new ItemStack(Items.f_42009_));
        }
    }

    /**
     * The damage centre depends on mode. UP reaches 1.55 above, or 0.55 below when inverted, and
     * DOWN is the mirror of that. Front modes reach 1.35 ahead and 0.55 up.
     */
    private void damageMobsWithDrill(final ServerPlayer player) {
        final DrillMode mode = this.getDrillMode();
        final Vec3 damageCenter;
        if (mode == DrillMode.UP) {
            damageCenter = this.isInverted()
                    ? this.m_20182_().m_82520_(0.0D, -0.55D, 0.0D)
                    : this.m_20182_().m_82520_(0.0D, 1.55D, 0.0D);
        } else if (mode == DrillMode.DOWN) {
            damageCenter = this.isInverted()
                    ? this.m_20182_().m_82520_(0.0D, 1.55D, 0.0D)
                    : this.m_20182_().m_82520_(0.0D, -0.55D, 0.0D);
        } else if (mode.isFront()) {
            final Vec3 forward = Vec3.m_82498_(0, this.m_146908_());
            damageCenter = this.m_20182_().m_82549_(forward.m_82490_(1.35D)).m_82520_(0.0D, 0.55D, 0.0D);
        } else {
            return;
        }

        // A 1.65-wide cube around the centre. The filter skips dead mobs, this entity and any mob
        // for which m_20365_(this) is true.
        final AABB drillArea = AABB.m_165882_(damageCenter, 1.65D, 1.65D, 1.65D);
        for (final Mob target : this.m_9236_().m_6443_(Mob.class, drillArea, mob ->
                mob.m_6084_() && mob != this && !mob.m_20365_(this))) {
            // The damage source is built with the rider from m_269075_. Knockback of 0.85 uses the
            // negated horizontal offset from the machine and is applied only when the hit lands.
            if (target.m_6469_(this.m_9236_().m_269111_().m_269075_(player), DRILL_MOB_DAMAGE)) {
                final double pushX = target.m_20185_() - this.m_20185_();
                final double pushZ = target.m_20189_() - this.m_20189_();
                target.m_147240_(0.85D, -pushX, -pushZ);
            }
        }
    }

    /**
     * Scans 1, then 2 blocks ahead, 3 blocks across and from 1 below to 2 above. It returns the
     * first depth where any state passes m_280555_, or 0 when none does.
     */
    private int findClimbSurfaceDepth(final Direction wallDirection) {
        final Direction across = wallDirection.m_122427_();
        for (int depth = 1; depth <= 2; depth++) {
            final BlockPos wallBase = this.m_20183_().m_5484_(wallDirection, depth);
            for (int side = -1; side <= 1; side++) {
                for (int y = -1; y <= 2; y++) {
                    if (this.m_9236_().m_8055_(wallBase.m_5484_(across, side).m_6630_(y)).m_280555_()) {
                        return depth;
                    }
                }
            }
        }

        return 0;
    }

    /**
     * Inflates the bounding box by 0.42 and tests every block position the inflated box covers.
     * Any state passing m_280555_ counts as a surface.
     */
    private boolean hasAnyStickSurface() {
        final AABB probe = this.m_20191_().m_82400_(0.42D);
        final int minX = Mth.m_14107_(probe.f_82288_);
        final int minY = Mth.m_14107_(probe.f_82289_);
        final int minZ = Mth.m_14107_(probe.f_82290_);
        final int maxX = Mth.m_14107_(probe.f_82291_);
        final int maxY = Mth.m_14107_(probe.f_82292_);
        final int maxZ = Mth.m_14107_(probe.f_82293_);
        for (final BlockPos position : BlockPos.m_121976_(
                minX, minY, minZ, maxX, maxY, maxZ)) {
            if (this.m_9236_().m_8055_(position).m_280555_()) {
                return true;
            }
        }
        return false;
    }

    /**
     * After the last touching tick the counter runs 11, 10 and so on down to 0. Adhesion therefore
     * holds for 11 further ticks.
     */
    private void updateAdhesionGrace(final boolean touchingSurface) {
        if (touchingSurface) {
            this.adhesionGraceTicks = 12;
        } else if (this.adhesionGraceTicks > 0) {
            this.adhesionGraceTicks--;
        }
    }

    /**
     * The crest is where the block ahead at body height fails m_280555_ while the block beneath it
     * passes. The wall ends at that level.
     */
    private boolean isAtClimbCrest(final Direction wallDirection) {
        final BlockPos nose = this.m_20183_().m_121945_(wallDirection);
        return !this.m_9236_().m_8055_(nose).m_280555_()
                && this.m_9236_().m_8055_(nose.m_7495_()).m_280555_();
    }

    /**
     * Looks 1, 2 and 3 blocks above the entity position over a 3 x 3 area. It returns the first
     * depth with a matching state, or 0.
     */
    private int findCeilingSurfaceDepth() {
        for (int depth = 1; depth <= 3; depth++) {
            final BlockPos center = this.m_20183_().m_6630_(depth);
            for (int x = -1; x <= 1; x++) {
                for (int z = -1; z <= 1; z++) {
                    if (this.m_9236_().m_8055_(center.m_7918_(x, 0, z)).m_280555_()) {
                        return depth;
                    }
                }
            }
        }

        return 0;
    }

    /**
     * Finds the lowest collision box bottom above the entity's top that overlaps it horizontally,
     * looking up to 3 blocks up. It then steers toward a 0.06 gap at 35% of the error per call.
     */
    private double getSmoothCeilingCorrection() {
        final AABB box = this.m_20191_();
        double nearestCeiling = Double.POSITIVE_INFINITY;
        // The 1.0e-4 inset keeps a box edge that sits exactly on a block boundary from pulling in
        // the neighbouring column.
        final int minX = Mth.m_14107_(box.f_82288_ + 1.0e-4D);
        final int maxX = Mth.m_14107_(box.f_82291_ - 1.0e-4D);
        final int minZ = Mth.m_14107_(box.f_82290_ + 1.0e-4D);
        final int maxZ = Mth.m_14107_(box.f_82293_ - 1.0e-4D);
        final int minY = Mth.m_14107_(box.f_82292_);
        final int maxY = Mth.m_14107_(box.f_82292_ + 3.0D);

        for (final BlockPos pos : BlockPos.m_121976_(minX, minY, minZ, maxX, maxY, maxZ)) {
            final BlockState state = this.m_9236_().m_8055_(pos);
            for (final AABB shapeBox : state.m_60812_(this.m_9236_(), pos).m_83299_()) {
                final AABB worldBox = shapeBox.m_82386_(pos.m_123341_(), pos.m_123342_(), pos.m_123343_());
                final boolean overlapsHorizontally = worldBox.f_82291_ > box.f_82288_ + 1.0e-4D
                        && worldBox.f_82288_ < box.f_82291_ - 1.0e-4D
                        && worldBox.f_82293_ > box.f_82290_ + 1.0e-4D
                        && worldBox.f_82290_ < box.f_82293_ - 1.0e-4D;
                // Boxes starting up to 0.02 below the top still count, so a ceiling slightly
                // overlapping the box is pulled away from.
                if (overlapsHorizontally && worldBox.f_82289_ >= box.f_82292_ - 0.02D) {
                    nearestCeiling = Math.min(nearestCeiling, worldBox.f_82289_);
                }
            }
        }

        if (!Double.isFinite(nearestCeiling)) {
            return 0.0D;
        }

        final double desiredGap = 0.06D;
        final double gapError = nearestCeiling - box.f_82292_ - desiredGap;
        // For a gap of 0.5 the error is 0.44 and 0.154 clamps to 0.10. A gap of 0.1 gives 0.014,
        // and a gap of 0 gives -0.021.
        return Mth.m_14008_(gapError * 0.35D, -0.10D, 0.10D);
    }

    /**
     * Model coordinates are scaled by 0.55 and rotated by the yaw. Inverting mirrors X and flips Y
     * about 2.56, so the Y offset goes from 1.606 to -0.198.
     */
    private void spawnChimneySmoke() {
        double modelX = 0.55D;
        double modelY = 2.92D;
        final double modelZ = 1.02D;
        if (this.isInverted()) {
            modelX = -modelX;
            modelY = 2.56D - modelY;
        }
        final double localX = modelX * 0.55D;
        final double localY = modelY * 0.55D;
        final double localZ = modelZ * 0.55D;
        final Vec3 forward = Vec3.m_82498_(0, this.m_146908_());
        final Vec3 right = Vec3.m_82498_(0, this.m_146908_() - 90.0F);
        final double smokeX = this.m_20185_() - right.f_82479_ * localX - forward.f_82479_ * localZ;
        final double smokeZ = this.m_20189_() - right.f_82481_ * localX - forward.f_82481_ * localZ;
        this.m_9236_().m_7106_(ParticleTypes.f_123777_, smokeX, this.m_20186_() + localY,
                smokeZ, 0.0D, 0.035D, 0.0D);
    }

    /**
     * Accepts only the two fuel items. One is removed from slot 1 and fuel is set to 1200,
     * replacing any remaining value; callers invoke this only when fuel is 0.
     */
    private void consumeQueuedFuel() {
        final ItemStack queuedFuel = this.machineInventory.m_8020_(1);
        if (!queuedFuel.m_150930_(Items.f_42413_) && !queuedFuel.m_150930_(Items.f_42414_)) {
            return;
        }

        queuedFuel.m_41774_(1);
        this.machineInventory.m_6596_();
        this.setFuelTicks(COAL_BURN_TICKS);
    }

    /**
     * Returns null when slot 0 is empty. Otherwise it matches blasting recipes against the whole
     * machine container.
     */
    private @Nullable BlastingRecipe findBlastingRecipe() {
        if (this.machineInventory.m_8020_(0).m_41619_()) {
            return null;
        }

        return this.m_9236_().m_7465_()
                .m_44015_(RecipeType.f_44109_, this.machineInventory, this.m_9236_())
                .orElse(null);
    }

    /**
     * Blasting may run only if the recipe has a result and slot 2 is empty or holds the same item
     * with room. For example, 63 of a 64-stack plus 1 result is allowed.
     */
    private boolean canBlast(final @Nullable BlastingRecipe recipe) {
        if (recipe == null || this.machineInventory.m_8020_(0).m_41619_()) {
            return false;
        }

        final ItemStack result = recipe.m_5874_(this.machineInventory, this.m_9236_().m_9598_());
        if (result.m_41619_()) {
            return false;
        }

        final ItemStack output = this.machineInventory.m_8020_(2);
        return output.m_41619_()
                || (ItemStack.m_150942_(output, result)
                && output.m_41613_() + result.m_41613_() <= output.m_41741_());
    }

    /**
     * Progress climbs by 1 per active tick. At 100 a copy of the result goes into slot 2 and one
     * input item is used up.
     */
    private void updateBlasting(final boolean furnaceActive, final @Nullable BlastingRecipe recipe) {
        if (furnaceActive && recipe != null) {
            this.cookTime++;
            this.cookTimeTotal = 100;
            if (this.cookTime >= this.cookTimeTotal) {
                final ItemStack result = recipe
                        .m_5874_(this.machineInventory, this.m_9236_().m_9598_())
                        .m_41777_();
                final ItemStack output = this.machineInventory.m_8020_(2);
                if (output.m_41619_()) {
                    this.machineInventory.m_6836_(2, result);
                } else {
                    output.m_41769_(result.m_41613_());
                }

                this.machineInventory.m_8020_(0).m_41774_(1);
                this.cookTime = 0;
                this.machineInventory.m_6596_();
            }
        } else if (this.cookTime > 0) {
            // When inactive, progress cools by 2 per tick, so 50 drains to 0 in 25 ticks.
            this.cookTime = Math.max(0, this.cookTime - 2);
        }
    }

    /**
     * UP and DOWN swap when inverted. Front modes look 1 to 3 blocks ahead at a 3 x 3 face centred
     * 1 above the feet, or at foot level when inverted.
     */
    private void mineFrontLayer(final ServerPlayer player) {
        final ServerLevel serverLevel = (ServerLevel) this.m_9236_();

        if (this.getDrillMode() == DrillMode.DOWN) {
            if (this.isInverted()) {
                this.mineUpLayer(serverLevel, player);
            } else {
                this.mineDownLayer(serverLevel, player);
            }
            return;
        }

        if (this.getDrillMode() == DrillMode.UP) {
            if (this.isInverted()) {
                this.mineDownLayer(serverLevel, player);
            } else {
                this.mineUpLayer(serverLevel, player);
            }
            return;
        }

        final Direction forward = Direction.m_122364_(this.m_146908_());
        final Direction across = forward.m_122427_();

        for (int distance = 1; distance <= 3; distance++) {
            final int centerHeight = this.isInverted() ? 0 : 1;
            final BlockPos center = this.m_20183_()
                    .m_5484_(forward, distance)
                    .m_6630_(centerHeight);
            boolean encounteredLayer = false;
            boolean brokeAny = false;

            for (int vertical = -1; vertical <= 1; vertical++) {
                for (int horizontal = -1; horizontal <= 1; horizontal++) {
                    final BlockPos target = center
                            .m_5484_(across, horizontal)
                            .m_6630_(vertical);

                    // The scan stops at the first distance where any block fails m_60795_, even if
                    // none of it could be broken. An air face at distance 1 lets distance 2 be
                    // mined on the same call.
                    if (!serverLevel.m_8055_(target).m_60795_()) {
                        encounteredLayer = true;
                        brokeAny |= this.tryBreakBlock(serverLevel, player, target);
                    }
                }
            }

            if (encounteredLayer) {
                if (brokeAny) {
                    serverLevel.m_5594_(
                            null,
                            this.m_20183_(),
                            SoundEvents.f_11998_,
                            SoundSource.BLOCKS,
                            0.85F,
                            0.70F + this.f_19796_.m_188501_() * 0.15F);
                }
                return;
            }
        }
    }

    /**
     * The layer directly below the entity's block.
     */
    private void mineDownLayer(final ServerLevel serverLevel, final ServerPlayer player) {
        this.mineHorizontalLayer(serverLevel, player, this.m_20183_().m_7495_());
    }

    /**
     * The layer two blocks above the entity's block.
     */
    private void mineUpLayer(final ServerLevel serverLevel, final ServerPlayer player) {
        this.mineHorizontalLayer(serverLevel, player, this.m_20183_().m_6630_(2));
    }

    /**
     * Tries all 9 positions at the centre's height and plays one dig sound if any broke.
     */
    private void mineHorizontalLayer(
            final ServerLevel serverLevel,
            final ServerPlayer player,
            final BlockPos center)
    {
        boolean brokeAny = false;
        for (int x = -1; x <= 1; x++) {
            for (int z = -1; z <= 1; z++) {
                brokeAny |= this.tryBreakBlock(serverLevel, player, center.m_7918_(x, 0, z));
            }
        }

        if (brokeAny) {
            serverLevel.m_5594_(
                    null,
                    this.m_20183_(),
                    SoundEvents.f_11998_,
                    SoundSource.BLOCKS,
                    0.85F,
                    0.65F + this.f_19796_.m_188501_() * 0.15F);
        }
    }

    /**
     * Skips states that pass m_60795_ or are in BlockTags.f_13070_, hardness below 0 or above 50,
     * and anything with a block entity. A Forge break event result of -1 also cancels, and the
     * block is then destroyed with drops credited to the rider.
     */
    private boolean tryBreakBlock(
            final ServerLevel serverLevel,
            final ServerPlayer player,
            final BlockPos target)
    {
        final BlockState state = serverLevel.m_8055_(target);
        if (state.m_60795_() || state.m_204336_(BlockTags.f_13070_)) {
            return false;
        }

        final float hardness = state.m_60800_(serverLevel, target);
        final BlockEntity blockEntity = serverLevel.m_7702_(target);
        if (hardness < 0.0F || hardness > 50.0F || blockEntity != null) {
            return false;
        }

        final GameType gameType = player.f_8941_.m_9290_();
        if (ForgeHooks.onBlockBreakEvent(serverLevel, gameType, player, target) == -1) {
            return false;
        }

        return serverLevel.m_46953_(target, true, player);
    }

    /**
     * The item always carries HasChest. FuelTicks is written only when above 0, and the inventory
     * only when non-empty.
     */
    public ItemStack m_142340_() {
        final ItemStack result = new ItemStack(MoleExcavatorMod.MOLE_EXCAVATOR_ITEM.get());
        final CompoundTag resultTag = result.m_41784_();
        if (this.getFuelTicks() > 0) {
            resultTag.m_128405_("FuelTicks", this.getFuelTicks());
        }
        if (!this.machineInventory.m_7983_()) {
            this.saveMachineInventory(resultTag);
        }
        resultTag.m_128379_("HasChest", this.hasStorageChest());
        return result;
    }

    @Override
    public boolean m_6785_(final double distanceToClosestPlayer) {
        return false;
    }

    @Override
    public boolean m_142535_(
            final float distance,
            final float multiplier,
            final DamageSource source)
    {
        return false;
    }

    @Override
    public boolean m_6094_() {
        return true;
    }

    /**
     * Reads the tags in a fixed order. HasChest comes before the inventory, because migration
     * checks it, and Inverted comes before CeilingAttached, because CeilingAttached falls back to
     * it.
     */
    @Override
    public void m_7378_(final CompoundTag tag) {
        super.m_7378_(tag);
        if (tag.m_128441_("DrillMode")) {
            final int savedMode = tag.m_128451_("DrillMode");
            final int migratedMode;
            if (!tag.m_128441_("DrillModeVersion")) {
                // Unversioned saves used an older mode numbering.
                migratedMode = switch (Mth.m_14045_(savedMode, 0, 3)) {
                    case 1 -> DrillMode.UP.ordinal();
                    case 2 -> DrillMode.DOWN.ordinal();
                    case 3 -> DrillMode.FRONT_RETURN.ordinal();
                    default -> DrillMode.FRONT_FLOOR.ordinal();
                };
            } else if (tag.m_128451_("DrillModeVersion") < 3 && savedMode >= 5) {
                migratedMode = DrillMode.FRONT_RETURN.ordinal();
            } else {
                migratedMode = savedMode;
            }
            this.f_19804_.m_135381_(
                    DRILL_MODE,
                    Mth.m_14045_(migratedMode, 0, DRILL_MODES.length - 1));
        }
        if (tag.m_128441_("WallStick")) {
            this.f_19804_.m_135381_(WALL_STICK, tag.m_128471_("WallStick"));
        }
        if (tag.m_128441_("FuelTicks")) {
            this.setFuelTicks(tag.m_128451_("FuelTicks"));
        }
        this.setStorageChest(tag.m_128471_("HasChest"));
        this.loadMachineInventory(tag);
        // The total is at least 1, and progress is clamped into 0..total, so a bad save cannot
        // start above completion.
        this.cookTimeTotal = Math.max(1, tag.m_128441_("CookTimeTotal")
                ? tag.m_128451_("CookTimeTotal")
                : 100);
        this.cookTime = Mth.m_14045_(tag.m_128451_("CookTime"), 0, this.cookTimeTotal);
        // Without the tags, INVERTED follows from the mode being FRONT_CEILING, and
        // CEILING_ATTACHED copies INVERTED.
        if (tag.m_128441_("Inverted")) {
            this.f_19804_.m_135381_(INVERTED, tag.m_128471_("Inverted"));
        } else {
            this.f_19804_.m_135381_(INVERTED, this.getDrillMode() == DrillMode.FRONT_CEILING);
        }
        if (tag.m_128441_("CeilingAttached")) {
            this.f_19804_.m_135381_(CEILING_ATTACHED, tag.m_128471_("CeilingAttached"));
        } else {
            this.f_19804_.m_135381_(CEILING_ATTACHED, this.f_19804_.m_135370_(INVERTED));
        }
        if (tag.m_128441_("LanternLightPos")) {
            // The saved light is not adopted as owned. It is queued for removal on the next server
            // tick.
            this.pendingLanternLightCleanup = BlockPos.m_122022_(tag.m_128454_("LanternLightPos"));
        }
    }

    @Override
    public void m_7380_(final CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128405_("DrillMode", this.getDrillMode().ordinal());
        tag.m_128405_("DrillModeVersion", 3);
        tag.m_128379_("WallStick", this.isWallStickEnabled());
        tag.m_128405_("FuelTicks", this.getFuelTicks());
        this.saveMachineInventory(tag);
        tag.m_128405_("CookTime", this.cookTime);
        tag.m_128405_("CookTimeTotal", this.cookTimeTotal);
        tag.m_128379_("HasChest", this.hasStorageChest());
        tag.m_128379_("Inverted", this.isInverted());
        tag.m_128379_("CeilingAttached", this.isCeilingAttached());
        // A light still waiting for cleanup is saved too, so it is not lost if the entity is saved
        // again before its first tick.
        final BlockPos savedLightPos = this.lanternLightPos != null
                ? this.lanternLightPos
                : this.pendingLanternLightCleanup;
        if (savedLightPos != null) {
            tag.m_128356_("LanternLightPos", savedLightPos.m_121878_());
        }
    }

    /**
     * Ordinals are saved as DrillMode and used by next, so reordering or inserting constants
     * changes the meaning of existing saves.
     */
    public enum DrillMode {
        FRONT_FLOOR("Front 3 x 3", 0.0F),
        UP("Up 3 x 3 / Climb", 90.0F),
        FRONT_CEILING("Front 3 x 3", 0.0F),
        DOWN("Down 3 x 3", -90.0F),
        FRONT_RETURN("Front 3 x 3", 0.0F);

        private final String displayName;
        private final float pitch;

        DrillMode(final String displayName, final float pitch) {
            this.displayName = displayName;
            this.pitch = pitch;
        }

        /**
         * After FRONT_RETURN the cycle restarts at UP, so FRONT_FLOOR occurs only as the starting
         * mode or from a save.
         */
        public DrillMode next() {
            return this == FRONT_RETURN ? UP : DRILL_MODES[this.ordinal() + 1];
        }

        public String displayName() {
            return this.displayName;
        }

        public float pitch() {
            return this.pitch;
        }

        public boolean isFront() {
            return this == FRONT_FLOOR
                    || this == FRONT_CEILING
                    || this == FRONT_RETURN;
        }
    }
}
