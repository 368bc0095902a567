// Stand-in for Minecraft's synced data serializer: the type of a synced value.
package net.minecraft.network.syncher;

public interface EntityDataSerializer<T> {
}
