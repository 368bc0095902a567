// Stand-in for Forge's viewport events: the camera's angles for a frame.
package net.minecraftforge.client.event;

import net.minecraft.client.Camera;
import net.minecraftforge.eventbus.api.Event;

public class ViewportEvent extends Event {
    /**
     * Holds only pitch, whereas Forge's event also carries yaw, roll and partial tick.
     */
    public static class ComputeCameraAngles extends ViewportEvent {
        private final Camera camera;
        private float pitch;

        public ComputeCameraAngles(Camera camera, float pitch) {
            this.camera = camera;
            this.pitch = pitch;
        }

        public Camera getCamera() {
            return camera;
        }

        public float getPitch() {
            return pitch;
        }

        public void setPitch(float pitch) {
            this.pitch = pitch;
        }
    }
}
