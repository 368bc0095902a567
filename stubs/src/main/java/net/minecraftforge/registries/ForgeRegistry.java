// Stand-in for Forge's registry: values by id.
package net.minecraftforge.registries;

import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

public class ForgeRegistry<V> {
    public final ResourceKey<ForgeRegistry<V>> key;
    private final Map<ResourceLocation, V> values = new LinkedHashMap<>();
    private final Map<V, ResourceLocation> ids = new IdentityHashMap<>();

    ForgeRegistry(String name) {
        this.key = new ResourceKey<>(new ResourceLocation("minecraft", name));
    }

    /**
     * Overwrites a duplicate id silently; Forge's registry rejects it unless overrides are
     * allowed.
     */
    public void register(ResourceLocation id, V value) {
        values.put(id, value);
        ids.put(value, id);
    }

    public @Nullable V getValue(ResourceLocation id) {
        return values.get(id);
    }

    public @Nullable ResourceLocation getKey(V value) {
        return ids.get(value);
    }
}
