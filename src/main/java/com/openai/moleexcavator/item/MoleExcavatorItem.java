/*
 * Turns a use of this item on a block into a placed Mole Excavator entity, copying fuel, chest and
 * inventory data from the item's tag into the new machine. The entity is built, positioned and
 * filled before the space check, so a failed check discards it without adding it to the world or
 * using the stack.
 */
package com.openai.moleexcavator.item;

import com.openai.moleexcavator.MoleExcavatorMod;
import com.openai.moleexcavator.entity.MoleExcavatorEntity;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public final class MoleExcavatorItem extends Item {
    public MoleExcavatorItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        Level level = context.m_43725_();
        BlockPos placePosition = context.m_8083_().m_121945_(context.m_43719_());

        // All spawning happens only while f_46443_ is false; otherwise the method goes straight to
        // the result at the end.
        if (!level.f_46443_) {
            MoleExcavatorEntity excavator = MoleExcavatorMod.MOLE_EXCAVATOR.get().m_20615_(level);
            // A null from the entity type's factory ends the use with FAIL and leaves the stack
            // untouched.
            if (excavator == null) {
                return InteractionResult.FAIL;
            }
            Vec3 center = Vec3.m_82539_(placePosition);
            excavator.m_7678_(center.f_82479_, center.f_82480_, center.f_82481_, context.m_7074_(), 0.0F);

            // Restore fuel, chest and inventory stored on the item
            CompoundTag itemData = context.m_43722_().m_41783_();
            // A stack with no tag spawns the machine with the entity's own defaults for fuel,
            // chest and inventory.
            if (itemData != null) {
                excavator.setFuelTicks(itemData.m_128451_("FuelTicks"));
                excavator.setStorageChest(itemData.m_128471_("HasChest"));
                excavator.loadMachineInventory(itemData);
            }

            // Tested after the tag is loaded, and a FAIL here returns before m_7967_, so nothing
            // is added and no item is taken.
            if (!level.m_45756_(excavator, excavator.m_20191_())) {
                return InteractionResult.FAIL;
            }

            level.m_7967_(excavator);
            // One item is taken when there is no player, or when the player's f_35937_ ability
            // flag is false.
            if (context.m_43723_() == null || !context.m_43723_().m_150110_().f_35937_) {
                context.m_43722_().m_41774_(1);
            }
        }

        // The same f_46443_ flag that gates spawning chooses the returned result.
        return InteractionResult.m_19078_(level.f_46443_);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag isAdvanced) {
        tooltip.add(Component.m_237115_("item.mole_excavator.mole_excavator.tooltip").m_130940_(ChatFormatting.GRAY));
    }
}
