// Stand-in for Minecraft's LivingEntity: health, attributes, plain travel, hurt, death drops, knockback, fall damage and pushing.
package net.minecraft.world.entity;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public abstract class LivingEntity extends Entity {
    public float f_20883_;
    public float f_20885_;
    private final @Nullable AttributeSupplier attributes;
    private float health;
    private float speed;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.attributes = AttributeSupplier.SUPPLIERS.get(type);
        this.health = (float) m_21133_(Attributes.f_22276_);
    }

    public double m_21133_(Attribute attribute) {
        // A type with no supplier, or an attribute it lacks, falls back to the attribute's default
        // here; the game throws instead.
        return attributes == null ? attribute.defaultValue() : attributes.value(attribute);
    }

    public float getHealth() {
        return health;
    }

    public void m_7910_(float speed) {
        this.speed = speed;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        m_7023_(Vec3.f_82478_);
        for (LivingEntity other : m_9236_().m_6443_(LivingEntity.class, m_20191_(),
                entity -> entity != this && entity.m_6094_() && !entity.m_20365_(this))) {
            Vec3 away = new Vec3(other.m_20185_() - m_20185_(), 0.0D, other.m_20189_() - m_20189_()).m_82541_();
            other.m_20256_(other.getDeltaMovement().m_82549_(away.m_82490_(0.05D)));
        }
    }

    public void m_7023_(Vec3 input) {
        // Input is scaled by the speed alone; the game scales ground speed by block friction and
        // uses a smaller speed in the air.
        Vec3 push = (input.m_82556_() > 1.0D ? input.m_82541_() : input).m_82490_(speed);
        double sin = Math.sin(Math.toRadians(m_146908_()));
        double cos = Math.cos(Math.toRadians(m_146908_()));
        m_20256_(getDeltaMovement().m_82520_(push.f_82479_ * cos - push.f_82481_ * sin, 0.0D, push.f_82481_ * cos + push.f_82479_ * sin));
        m_6478_(MoverType.SELF, getDeltaMovement());
        Vec3 motion = getDeltaMovement();
        double friction = onGround ? 0.546D : 0.91D;
        double gravity = m_20068_() ? 0.0D : 0.08D;
        m_20256_(new Vec3(motion.f_82479_ * friction, (motion.f_82480_ - gravity) * 0.98D, motion.f_82481_ * friction));
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (!m_6084_()) {
            return false;
        }
        // There are no invulnerability ticks, armor or health clamp here, and death removes the
        // entity at once rather than after its death animation.
        health -= amount;
        if (health <= 0.0F) {
            m_5907_();
            m_142687_(RemovalReason.KILLED);
        }
        return true;
    }

    protected void m_5907_() {
    }

    public void m_147240_(double strength, double x, double z) {
        strength *= 1.0D - m_21133_(Attributes.f_22278_);
        if (strength > 0.0D) {
            Vec3 push = new Vec3(x, 0.0D, z).m_82541_().m_82490_(strength);
            Vec3 motion = getDeltaMovement();
            m_20256_(new Vec3(motion.f_82479_ / 2 - push.f_82479_,
                onGround ? Math.min(0.4D, motion.f_82480_ / 2 + strength) : motion.f_82480_, motion.f_82481_ / 2 - push.f_82481_));
        }
    }

    @Override
    public boolean m_142535_(float distance, float multiplier, DamageSource source) {
        int damage = (int) Math.ceil((distance - 3.0F) * multiplier);
        return damage > 0 && m_6469_(source, damage);
    }
}
