package com.evbelix.armorplates.client;

import com.evbelix.armorplates.ModConfig;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.hud.VanillaHudElements;
import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3417;
import net.minecraft.class_3532;

public class ArmorRenderer implements ClientModInitializer {

    // Warning system: tracks whether the low durability sound already played for a slot
    private static final boolean[] hasWarned = new boolean[4]; // Boots, Legs, Chest, Helmet

    // Track smoothed hotbar offset for smooth easing
    private static float smoothedOffset = 0.0f;

    // Animation state per armor slot
    private static class AnimationState {
        float slideProgress = 0.0f;  // 0.0 = start position, 1.0 = final position
        float fadeAlpha = 0.0f;      // 0.0 = invisible, 1.0 = fully visible
        boolean wasEquipped = false;
        class_1792 lastItem = null;
        boolean fadingOut = false;
        class_1799 fadingOutStack = class_1799.field_8037;
    }

    /**
     * Index order must match the slots array in renderArmorHud and hasWarned, so each state
     * follows the same piece.
     */
    private static final AnimationState[] slotStates = new AnimationState[4];
    static {
        for (int i = 0; i < slotStates.length; i++) {
            slotStates[i] = new AnimationState();
        }
    }

    // Smoothstep easing function - starts and ends slow, fast in middle
    private static float smoothstep(float t) {
        // Clamped to 0..1. Returns 3t² - 2t³, so t = 0.25 gives 0.15625 and t = 0.5 gives 0.5.
        t = Math.max(0.0f, Math.min(1.0f, t));
        return t * t * (3.0f - 2.0f * t);
    }

    @Override
    public void onInitializeClient() {

        // Register HUD Element
        HudElementRegistry.attachElementAfter(VanillaHudElements.ARMOR_BAR, class_2960.method_60655("soldedor", "armor_hud"), (context, tickCounter) -> {
            if (!ModConfig.ENABLED) return;
            renderArmorHud(context, tickCounter.method_60637(false));
        });
    }

    private void renderArmorHud(class_332 context, float tickDelta) {
        class_310 client = class_310.method_1551();
        class_1657 player = client.field_1724;
        // Returns before any per-slot state changes, so animations resume where they stopped.
        if (player == null || player.method_68878() || player.method_7325()) return;

        int width = client.method_22683().method_4486();
        int height = client.method_22683().method_4502();

        // Push the icons up by one row for every extra row of health and absorption hearts
        float maxHealth = Math.max(player.method_6032(), player.method_6063());
        float absorption = player.method_6067();
        
        // Max health 40 with no absorption gives 40 / 2 / 10 = 2 rows, so the target offset is 10.
        int healthRows = class_3532.method_15386((maxHealth + absorption) / 2.0f / 10.0f);
        int rowHeight = 10;
        
        int targetOffset = Math.max(0, (healthRows - 1) * rowHeight);

        // Apply smooth easing to the offset (lerp with factor 0.15 per frame)
        float smoothingSpeed = 0.15f;
        // Going from 0 to a target of 10, the offset is 1.5 after one frame and 2.775 after two.
        smoothedOffset = smoothedOffset + (targetOffset - smoothedOffset) * smoothingSpeed;

        // If very close to target, just snap to it to avoid infinite tiny movements
        if (Math.abs(targetOffset - smoothedOffset) < 0.05f) {
            smoothedOffset = targetOffset;
        }

        // Add extra vertical offset when vanilla armor bar is shown
        int vanillaArmorOffset = ModConfig.SHOW_VANILLA_ARMOR ? rowHeight : 0;

        // Raises the icons above the bottom of the screen by 54, plus the health-row offset and
        // the vanilla bar offset.
        int y = height - 54 - (int) smoothedOffset - vanillaArmorOffset;
        int xBase = width / 2 - 91;

        // Fixed animation step per frame
        float animDt = 0.05f;

        class_1304[] slots = {class_1304.field_6166, class_1304.field_6172, class_1304.field_6174, class_1304.field_6169};

        // Scale for armor icons
        float scale = 0.75f;

        for (int i = 0; i < slots.length; i++) {
            class_1304 slot = slots[i];
            class_1799 stack = player.method_6118(slot);
            AnimationState state = slotStates[i];

            // An empty stack counts as unequipped and starts a fade-out.
            boolean equipped = !stack.method_7960();
            class_1792 currentItem = equipped ? stack.method_7909() : null;

            // Detect state changes and reset animations
            if (equipped && !state.wasEquipped) {
                // Item just equipped - start animation
                state.slideProgress = 0.0f;
                state.fadeAlpha = 0.0f;
                state.fadingOut = false;
            } else if (equipped && state.wasEquipped && currentItem != state.lastItem) {
                // Item changed (different piece) - reset animation
                state.slideProgress = 0.0f;
                state.fadeAlpha = 0.0f;
                state.fadingOut = false;
            } else if (!equipped && state.wasEquipped) {
                // Item just unequipped - start fade out
                state.fadingOut = true;
            }

            state.wasEquipped = equipped;
            state.lastItem = currentItem;
            
            // Keep a copy to render while the fade out is active
            if (equipped) {
                // The copy is refreshed every frame while worn, so once the slot empties the
                // fade-out draws the last stack that was seen.
                state.fadingOutStack = stack.method_7972();
            }

            // Update animations
            if (equipped) {
                if (state.slideProgress < 1.0f) {
                    // Slide grows by 0.2 per frame and reaches 1 after 5 frames. Fade grows by
                    // 0.25 per frame and reaches 1 after 4.
                    state.slideProgress = Math.min(1.0f, state.slideProgress + animDt * 4.0f);
                }
                if (state.fadeAlpha < 1.0f) {
                    state.fadeAlpha = Math.min(1.0f, state.fadeAlpha + animDt * 5.0f);
                }
            } else if (state.fadingOut) {
                // Fade out (no slide, just fade)
                state.fadeAlpha = Math.max(0.0f, state.fadeAlpha - animDt * 5.0f);
                if (state.fadeAlpha <= 0.0f) {
                    state.fadingOut = false;
                    state.slideProgress = 0.0f; // Reset slide position
                }
            }

            // Skip if nothing to render (not equipped and fade out complete)
            if (!equipped && !state.fadingOut) {
                hasWarned[i] = false; // Reset warning flag when piece is removed completely
                continue;
            }
            
            // Determine what to render and warnings
            boolean shouldBlink = false;
            boolean playSound = false;
            
            class_1799 renderStack = equipped ? stack : state.fadingOutStack;

            if (equipped && renderStack.method_7963()) {
                // With values 200 and 185 the ratio is 15 / 200 = 0.075, or 7.5%, which is below
                // the 10% threshold.
                float durability = (float)(renderStack.method_7936() - renderStack.method_7919()) / renderStack.method_7936();
                boolean lowDurability = durability * 100.0f < 10.0f;

                if (lowDurability) {
                    // Blink effect (shared)
                    if (client.field_1687 != null && (client.field_1687.method_8510() % 20) < 10) {
                        shouldBlink = true;
                    }

                    // Sound logic
                    if (ModConfig.WARNING_SOUND && !hasWarned[i]) {
                        // The flag is only set when a world exists, so the sound can still play
                        // later. It plays once until durability recovers or the piece is removed.
                        if (client.field_1687 != null) {
                            playSound = true;
                            hasWarned[i] = true;
                        }
                    }
                } else {
                    hasWarned[i] = false;
                }
            } else {
                hasWarned[i] = false;
            }

            if (playSound) client.field_1724.method_5783(class_3417.field_14622.comp_349(), 1.0f, 1.0f);

            // Render if not blinking
            if (!shouldBlink) {
                // Calculate animation values
                float easedSlide = smoothstep(state.slideProgress);
                
                // Slide offset: starts to the left and eases to 0
                // Only slide if we are animating (slideProgress < 1.0), otherwise no offset
                float slideOffsetX = (1.0f - easedSlide) * -20.0f;
                
                // Icons are 14 pixels apart. At half progress the offset is -10.
                int itemX = (int)(xBase + i * 14 + slideOffsetX);
                
                // Final alpha from the fade animation; nothing is drawn once it reaches 0
                int alpha = (int)(state.fadeAlpha * 255.0f);
                
                if (alpha > 0) {
                    context.method_51448().pushMatrix();
                    context.method_51448().translate(itemX, y);
                    context.method_51448().scale(scale, scale);
                    context.method_51427(renderStack, 0, 0);
                    context.method_51431(client.field_1772, renderStack, 0, 0);
                    context.method_51448().popMatrix();
                }
            }
        }
    }
}
