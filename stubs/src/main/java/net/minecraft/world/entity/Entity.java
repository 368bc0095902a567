// Stand-in for Minecraft's Entity: id, position, rotation, box from its type's size, motion with box collision, riding, item drops, synced data and saving.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public abstract class Entity {
    private static int nextId;
    protected final RandomSource f_19796_ = new RandomSource();
    public int f_19797_;
    protected final SynchedEntityData f_19804_ = new SynchedEntityData();
    public float f_19859_;
    public boolean onGround;
    public float fallDistance;
    private final int id = nextId++;
    private final EntityType<?> type;
    private final Level level;
    private final List<Entity> passengers = new ArrayList<>();
    private @Nullable Entity vehicle;
    private Vec3 position = Vec3.f_82478_;
    private AABB box;
    private Vec3 deltaMovement = Vec3.f_82478_;
    private float yRot;
    private float xRot;
    private boolean noGravity;
    private @Nullable RemovalReason removed;

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        setPos(0.0D, 0.0D, 0.0D);
        m_8097_();
    }

    public EntityType<?> getType() {
        return type;
    }

    public Level m_9236_() {
        return level;
    }

    public int m_19879_() {
        return id;
    }

    public float m_146908_() {
        return yRot;
    }

    public float m_146909_() {
        return xRot;
    }

    public void m_146922_(float yaw) {
        yRot = yaw;
    }

    public void m_146926_(float pitch) {
        xRot = pitch;
    }

    protected void m_19915_(float yaw, float pitch) {
        yRot = yaw;
        xRot = pitch;
    }

    public Vec3 m_20182_() {
        return position;
    }

    public BlockPos m_20183_() {
        return BlockPos.m_274561_(m_20185_(), m_20186_(), m_20189_());
    }

    public double m_20185_() {
        return position.f_82479_;
    }

    public double m_20186_() {
        return position.f_82480_;
    }

    public double m_20189_() {
        return position.f_82481_;
    }

    public AABB m_20191_() {
        return box;
    }

    public void setPos(double x, double y, double z) {
        position = new Vec3(x, y, z);
        box = new AABB(x - type.width / 2, y, z - type.width / 2, x + type.width / 2, y + type.height, z + type.width / 2);
    }

    public void m_7678_(double x, double y, double z, float yaw, float pitch) {
        setPos(x, y, z);
        m_19915_(yaw, pitch);
        f_19859_ = yaw;
    }

    public Vec3 getDeltaMovement() {
        return deltaMovement;
    }

    public void m_20256_(Vec3 motion) {
        deltaMovement = motion;
    }

    public boolean m_20068_() {
        return noGravity;
    }

    public void m_20242_(boolean noGravity) {
        this.noGravity = noGravity;
    }

    /**
     * Ignores the value; in Minecraft it sets how high move can step.
     */
    public void m_274367_(float maxUpStep) {
    }

    /**
     * Ignores the mover type and never steps up, and clips y, then always x before z, whereas
     * Minecraft orders the horizontal axes by size.
     */
    public void m_6478_(MoverType type, Vec3 motion) {
        List<AABB> walls = level.collisions(box.expandTowards(motion));
        double dy = clip(walls, box, motion.f_82480_, 1);
        double dx = clip(walls, box.m_82386_(0.0D, dy, 0.0D), motion.f_82479_, 0);
        double dz = clip(walls, box.m_82386_(dx, dy, 0.0D), motion.f_82481_, 2);
        onGround = motion.f_82480_ < 0.0D && dy != motion.f_82480_;
        setPos(m_20185_() + dx, m_20186_() + dy, m_20189_() + dz);
        deltaMovement = new Vec3(dx != motion.f_82479_ ? 0.0D : deltaMovement.f_82479_,
            dy != motion.f_82480_ ? 0.0D : deltaMovement.f_82480_, dz != motion.f_82481_ ? 0.0D : deltaMovement.f_82481_);
        fallDistance = dy < 0.0D ? fallDistance - (float) dy : 0.0F;
        if (onGround && fallDistance > 0.0F) {
            m_142535_(fallDistance, 1.0F, level.m_269111_().fall());
            fallDistance = 0.0F;
        }
    }

    private static double clip(List<AABB> walls, AABB box, double distance, int axis) {
        for (AABB wall : walls) {
            boolean across = true;
            for (int other = 0; other < 3; other++) {
                across &= other == axis || wall.min(other) < box.max(other) - 1.0E-7D && wall.max(other) > box.min(other) + 1.0E-7D;
            }
            if (across && distance > 0.0D && wall.min(axis) >= box.max(axis) - 1.0E-7D) {
                distance = Math.min(distance, wall.min(axis) - box.max(axis));
            } else if (across && distance < 0.0D && wall.max(axis) <= box.min(axis) + 1.0E-7D) {
                distance = Math.max(distance, wall.max(axis) - box.min(axis));
            }
        }
        return distance;
    }

    public double m_20280_(Entity other) {
        return position.m_82546_(other.position).m_82556_();
    }

    public Vec3 m_20299_(float partialTick) {
        return position.m_82520_(0.0D, type.height * 0.85D, 0.0D);
    }

    /**
     * Always false; Minecraft reads the sprint flag.
     */
    public boolean m_20142_() {
        return false;
    }

    public @Nullable Entity m_20202_() {
        return vehicle;
    }

    public List<Entity> m_20197_() {
        return Collections.unmodifiableList(passengers);
    }

    public @Nullable Entity m_146895_() {
        return passengers.isEmpty() ? null : passengers.get(0);
    }

    public boolean m_20160_() {
        return !passengers.isEmpty();
    }

    public boolean m_20363_(Entity passenger) {
        return passengers.contains(passenger);
    }

    public boolean m_20365_(Entity other) {
        return rootVehicle() == other.rootVehicle();
    }

    private Entity rootVehicle() {
        return vehicle == null ? this : vehicle.rootVehicle();
    }

    public boolean m_20329_(Entity newVehicle) {
        // Fails if already riding, whereas Minecraft dismounts the old vehicle first.
        if (vehicle != null || !newVehicle.m_7310_(this)) {
            return false;
        }
        vehicle = newVehicle;
        newVehicle.passengers.add(this);
        return true;
    }

    protected boolean m_7310_(Entity passenger) {
        return passengers.isEmpty();
    }

    public double m_6048_() {
        return type.height * 0.75D;
    }

    protected void m_19956_(Entity passenger, MoveFunction moveFunction) {
        if (m_20363_(passenger)) {
            moveFunction.m_20372_(passenger, m_20185_(), m_20186_() + m_6048_(), m_20189_());
        }
    }

    /**
     * Skips tick() and needs a vehicle; Minecraft's rideTick calls tick() and checks for one.
     */
    public void rideTick() {
        f_19797_++;
        vehicle.m_19956_(this, Entity::setPos);
    }

    public @Nullable LivingEntity m_6688_() {
        return null;
    }

    public boolean m_6109_() {
        return m_6688_() instanceof LocalPlayer || !level.f_46443_;
    }

    public InteractionResult interact(Player player, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    public boolean m_6084_() {
        return removed == null;
    }

    public boolean isRemoved() {
        return removed != null;
    }

    public void m_146870_() {
        m_142687_(RemovalReason.DISCARDED);
    }

    /**
     * Only overwrites the reason; Minecraft keeps the first one and dismounts passengers and
     * rider.
     */
    public void m_142687_(RemovalReason reason) {
        removed = reason;
    }

    public @Nullable ItemEntity m_19983_(ItemStack stack) {
        if (stack.m_41619_() || level.f_46443_) {
            return null;
        }
        ItemEntity item = new ItemEntity(level, m_20185_(), m_20186_(), m_20189_(), stack);
        level.m_7967_(item);
        return item;
    }

    public boolean m_6094_() {
        return false;
    }

    public boolean m_142535_(float distance, float multiplier, DamageSource source) {
        return false;
    }

    public boolean m_6469_(DamageSource source, float amount) {
        return false;
    }

    protected void m_8097_() {
    }

    /**
     * Only counts ticks; Minecraft's base tick does much more.
     */
    public void m_8119_() {
        f_19797_++;
    }

    public void m_7380_(CompoundTag tag) {
    }

    public void m_7378_(CompoundTag tag) {
    }

    /**
     * Writes only X, Y, Z and Yaw as doubles; Minecraft saves Pos, Motion and Rotation lists among
     * other keys.
     */
    public CompoundTag save(CompoundTag tag) {
        tag.putDouble("X", m_20185_());
        tag.putDouble("Y", m_20186_());
        tag.putDouble("Z", m_20189_());
        tag.putDouble("Yaw", yRot);
        m_7380_(tag);
        return tag;
    }

    public void load(CompoundTag tag) {
        m_7678_(tag.getDouble("X"), tag.getDouble("Y"), tag.getDouble("Z"), (float) tag.getDouble("Yaw"), 0.0F);
        m_7378_(tag);
    }

    @FunctionalInterface
    public interface MoveFunction {
        void m_20372_(Entity entity, double x, double y, double z);
    }

    public enum RemovalReason {
        KILLED, DISCARDED
    }
}
