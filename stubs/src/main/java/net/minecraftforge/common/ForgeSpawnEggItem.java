// Stand-in for Forge's spawn egg: used on a block, it spawns its entity on the face clicked.
package net.minecraftforge.common;

import java.util.function.Supplier;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class ForgeSpawnEggItem extends Item {
    private final Supplier<? extends EntityType<? extends Mob>> type;

    /**
     * The colours are ignored here, whereas Forge's egg uses them to tint the item.
     */
    public ForgeSpawnEggItem(Supplier<? extends EntityType<? extends Mob>> type, int backgroundColor, int highlightColor,
        Properties properties) {
        super(properties);
        this.type = type;
    }

    /**
     * Skips Minecraft's spawner handling and spawn setup.
     */
    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        Level level = context.m_43725_();
        Entity entity = type.get().m_20615_(level);
        if (level.f_46443_ || entity == null) {
            return InteractionResult.m_19078_(level.f_46443_);
        }
        Vec3 at = Vec3.m_82539_(context.m_8083_().m_121945_(context.m_43719_()));
        entity.m_7678_(at.f_82479_, at.f_82480_, at.f_82481_, context.m_7074_(), 0.0F);
        level.m_7967_(entity);
        if (context.m_43723_() == null || !context.m_43723_().m_150110_().f_35937_) {
            context.m_43722_().m_41774_(1);
        }
        return InteractionResult.CONSUME;
    }
}
