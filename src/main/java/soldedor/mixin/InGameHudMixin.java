/*
 * Cancels the targeted HUD render method at its head whenever SHOW_VANILLA_ARMOR is false;
 * ArmorRenderer reads the same flag to add a row of offset when it is true.
 */
package soldedor.mixin;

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

    // Hides the vanilla armor bar unless it is enabled in the config
    @Inject(method = "method_58478(Lnet/minecraft/class_332;Lnet/minecraft/class_1657;IIII)V", at = @At("HEAD"), cancellable = true)
    private static void onRenderArmor(class_332 context, class_1657 player, int value1, int value2, int value3, int value4, CallbackInfo ci) {
        // The flag is read on every call, so a change applies on the next call.
        if (!ModConfig.SHOW_VANILLA_ARMOR) {
            // Cancelling at HEAD skips the whole original method body.
            ci.cancel();
        }
    }
}
