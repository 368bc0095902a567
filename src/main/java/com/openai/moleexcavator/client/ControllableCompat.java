/*
 * Reports whether the attack and sprint buttons of the "controllable" mod are held, reading them
 * by reflection so there is no compile-time dependency on that mod. The first call to either query
 * runs resolve once, which fills three shared static fields. Both queries then invoke the same
 * isButtonDown method on their binding. They return false when the mod is not loaded, a lookup
 * failed, or the invocation throws.
 */
package com.openai.moleexcavator.client;

import java.lang.reflect.Method;

import net.minecraftforge.fml.ModList;

public final class ControllableCompat {
    /**
     * Set at the very start of resolve, so the lookup runs once even when the mod is absent or
     * reflection fails, and later calls skip it.
     */
    private static boolean resolved;
    private static Object attackBinding;
    private static Object sprintBinding;
    private static Method isButtonDown;

    private ControllableCompat() {
    }

    public static boolean isAttackHeld() {
        if (!resolved) {
            resolve();
        }
        if (attackBinding == null || isButtonDown == null) {
            return false;
        }
        try {
            // An exception thrown inside isButtonDown arrives as InvocationTargetException, a
            // ReflectiveOperationException, so it also yields false.
            return (Boolean) isButtonDown.invoke(attackBinding);
        } catch (ReflectiveOperationException ignored) {
            return false;
        }
    }

    public static boolean isSprintHeld() {
        if (!resolved) {
            resolve();
        }
        if (sprintBinding == null || isButtonDown == null) {
            return false;
        }
        try {
            return (Boolean) isButtonDown.invoke(sprintBinding);
        } catch (ReflectiveOperationException ignored) {
            return false;
        }
    }

    private static void resolve() {
        resolved = true;
        if (!ModList.get().isLoaded("controllable")) {
            return;
        }
        try {
            Class<?> bindings = Class.forName("com.mrcrayfish.controllable.client.binding.ButtonBindings");
            attackBinding = bindings.getField("ATTACK").get(null);
            sprintBinding = bindings.getField("SPRINT").get(null);
            // The method comes from the ATTACK binding's runtime class and is reused on the SPRINT
            // binding, so both bindings must share that method.
            isButtonDown = attackBinding.getClass().getMethod("isButtonDown");
        } catch (ReflectiveOperationException ignored) {
            // A failure partway through, for example on SPRINT after ATTACK was read, clears all
            // three fields so both queries fall back to false together.
            attackBinding = null;
            sprintBinding = null;
            isButtonDown = null;
        }
    }
}
