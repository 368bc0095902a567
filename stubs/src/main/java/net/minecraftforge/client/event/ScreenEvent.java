// Stand-in for Forge's screen events: a screen about to open, which a listener may replace.
package net.minecraftforge.client.event;

import net.minecraft.client.gui.screens.Screen;
import net.minecraftforge.eventbus.api.Event;

import org.jetbrains.annotations.Nullable;

public class ScreenEvent extends Event {
    public static class Opening extends ScreenEvent {
        /**
         * A public field here, whereas Forge offers getCurrentScreen.
         */
        public final @Nullable Screen currentScreen;
        private @Nullable Screen newScreen;

        public Opening(@Nullable Screen currentScreen, Screen newScreen) {
            this.currentScreen = currentScreen;
            this.newScreen = newScreen;
        }

        public @Nullable Screen getNewScreen() {
            return newScreen;
        }

        public void setNewScreen(@Nullable Screen newScreen) {
            this.newScreen = newScreen;
        }
    }
}
