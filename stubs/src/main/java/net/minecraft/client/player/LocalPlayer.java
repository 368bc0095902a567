// Stand-in for Minecraft's LocalPlayer: the client's player, which in this one-world stand-in is also the server's player.
package net.minecraft.client.player;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;

public class LocalPlayer extends ServerPlayer {
    public final Input f_108618_ = new Input();

    public LocalPlayer(Level level) {
        super(level);
    }
}
