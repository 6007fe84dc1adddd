/*
 * Cancels class_329's method_58478 at its start whenever ModConfig.ENABLED is true; when it is
 * false, the method runs unchanged.
 */
package com.evbelix.armorplates.mixin;

import com.evbelix.armorplates.ModConfig;

import net.minecraft.class_1657;
import net.minecraft.class_329;
import net.minecraft.class_332;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_329.class)
public class InGameHudMixin {
    /**
     * The descriptor must match the target's signature exactly, and cancellable = true is required
     * for ci.cancel() to skip the body.
     */
    @Inject(method = "method_58478(Lnet/minecraft/class_332;Lnet/minecraft/class_1657;IIII)V", at = @At("HEAD"), cancellable = true)
    private static void cancelVanillaArmor(class_332 context, class_1657 player, int x, int y, int width, int height,
            CallbackInfo ci) {
        if (ModConfig.ENABLED) {
            ci.cancel();
        }
    }
}
