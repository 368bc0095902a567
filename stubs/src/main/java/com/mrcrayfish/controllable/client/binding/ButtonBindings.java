// Stand-in for the Controllable mod's button bindings: the controller's attack and sprint buttons, which the host presses.
package com.mrcrayfish.controllable.client.binding;

public final class ButtonBindings {
    public static final ButtonBinding ATTACK = new ButtonBinding();
    public static final ButtonBinding SPRINT = new ButtonBinding();

    private ButtonBindings() {
    }

    public static final class ButtonBinding {
        private boolean down;

        public boolean isButtonDown() {
            return down;
        }

        public void setButtonDown(boolean down) {
            this.down = down;
        }
    }
}
