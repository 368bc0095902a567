// Stand-in for Forge's NetworkEvent context: the sender, and work queued for the server's next tick.
package net.minecraftforge.network;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

import org.jetbrains.annotations.Nullable;

public class NetworkEvent {
    public static class Context {
        private final @Nullable ServerPlayer sender;
        private boolean packetHandled;

        public Context(@Nullable ServerPlayer sender) {
            this.sender = sender;
        }

        public @Nullable ServerPlayer getSender() {
            return sender;
        }

        /**
         * Forge returns a future; here the work joins the sender's level tasks.
         */
        public void enqueueWork(Runnable work) {
            ((ServerLevel) sender.m_9236_()).tasks.add(work);
        }

        public void setPacketHandled(boolean packetHandled) {
            this.packetHandled = packetHandled;
        }
    }
}
