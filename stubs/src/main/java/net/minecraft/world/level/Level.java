// Stand-in for Minecraft's Level: blocks in a map (air elsewhere), block entities, entities, game time, recipes and damage sources.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

import org.jetbrains.annotations.Nullable;

public class Level {
    public final boolean f_46443_;
    public final Map<BlockPos, BlockState> blocks = new HashMap<>();
    public final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    public final List<Entity> entities = new ArrayList<>();
    private final RecipeManager recipeManager = new RecipeManager();
    private final DamageSources damageSources = new DamageSources();
    private final RegistryAccess registryAccess = new RegistryAccess();
    protected long gameTime;

    protected Level(boolean clientSide) {
        this.f_46443_ = clientSide;
    }

    public long m_46467_() {
        return gameTime;
    }

    public BlockState m_8055_(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.AIR.m_49966_());
    }

    /**
     * Flags are ignored and no neighbour updates run, and unlike Minecraft this returns true even
     * when the state does not change.
     */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        if (state.m_60795_()) {
            blocks.remove(pos);
        } else {
            blocks.put(pos, state);
        }
        return true;
    }

    public boolean m_7471_(BlockPos pos, boolean moving) {
        blockEntities.remove(pos);
        return m_7731_(pos, Blocks.AIR.m_49966_(), 3);
    }

    /**
     * Drops only the block's single item at its centre, whereas Minecraft rolls loot tables and
     * also plays the break effects.
     */
    public boolean m_46953_(BlockPos pos, boolean drop, @Nullable Entity breaker) {
        BlockState state = m_8055_(pos);
        if (state.m_60795_()) {
            return false;
        }
        if (drop && state.getBlock().drop != null) {
            m_7967_(new ItemEntity(this, pos.x() + 0.5D, pos.y() + 0.5D, pos.z() + 0.5D, new ItemStack(state.getBlock().drop)));
        }
        return m_7471_(pos, false);
    }

    public @Nullable BlockEntity m_7702_(BlockPos pos) {
        return blockEntities.get(pos);
    }

    public boolean m_46805_(BlockPos pos) {
        return pos.y() >= -64 && pos.y() < 320;
    }

    public boolean m_7967_(Entity entity) {
        return entities.add(entity);
    }

    public @Nullable Entity m_6815_(int id) {
        return entities.stream().filter(entity -> entity.m_19879_() == id).findFirst().orElse(null);
    }

    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB area, Predicate<? super T> predicate) {
        return entities.stream().filter(type::isInstance).map(type::cast)
            .filter(entity -> entity.m_20191_().intersects(area) && predicate.test(entity)).toList();
    }

    public List<AABB> collisions(AABB area) {
        List<AABB> boxes = new ArrayList<>();
        for (BlockPos pos : BlockPos.m_121976_(Mth.m_14107_(area.f_82288_), Mth.m_14107_(area.f_82289_), Mth.m_14107_(area.f_82290_),
                Mth.m_14107_(area.f_82291_), Mth.m_14107_(area.f_82292_), Mth.m_14107_(area.f_82293_))) {
            for (AABB box : m_8055_(pos).m_60812_(this, pos).m_83299_()) {
                boxes.add(box.m_82386_(pos.x(), pos.y(), pos.z()));
            }
        }
        return boxes;
    }

    /**
     * Tests block boxes only and ignores the entity, whereas Minecraft also counts entity
     * collisions and the world border.
     */
    public boolean m_45756_(@Nullable Entity entity, AABB area) {
        return collisions(area).stream().noneMatch(area::intersects);
    }

    /**
     * Empty here, so no sound plays, unlike Minecraft.
     */
    public void m_5594_(@Nullable Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
    }

    /**
     * Empty here, so no particle appears.
     */
    public void m_7106_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
    }

    public RecipeManager m_7465_() {
        return recipeManager;
    }

    public RegistryAccess m_9598_() {
        return registryAccess;
    }

    public DamageSources m_269111_() {
        return damageSources;
    }
}
