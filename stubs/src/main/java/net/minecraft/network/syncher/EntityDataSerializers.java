// Stand-in for Minecraft's synced data serializers.
package net.minecraft.network.syncher;

public final class EntityDataSerializers {
    /**
     * Empty markers that serialize nothing.
     */
    public static final EntityDataSerializer<Integer> f_135028_ = new EntityDataSerializer<>() { };
    public static final EntityDataSerializer<Boolean> f_135035_ = new EntityDataSerializer<>() { };

    private EntityDataSerializers() {
    }
}
