// Stand-in for Minecraft's Mob: right-click interaction and despawning far from players.
package net.minecraft.world.entity;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public abstract class Mob extends LivingEntity {
    protected int f_21364_;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        m_8099_();
    }

    public static AttributeSupplier.Builder m_21552_() {
        return new AttributeSupplier.Builder();
    }

    protected void m_8099_() {
    }

    @Override
    public InteractionResult interact(Player player, InteractionHand hand) {
        return m_6071_(player, hand);
    }

    protected InteractionResult m_6071_(Player player, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    public boolean m_6785_(double distanceToClosestPlayer) {
        return true;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        double closest = m_9236_().entities.stream().filter(entity -> entity instanceof Player)
            .mapToDouble(this::m_20280_).min().orElse(0.0D);
        // The game also spares persistent mobs and despawns others at random past 32 blocks.
        if (closest > 128.0D * 128.0D && m_6785_(closest)) {
            m_146870_();
        }
    }
}
