/*
 * Draws the items in four equipment slots as small icons on the HUD each frame, raised above any
 * extra health rows. onInitializeClient registers a HUD callback that calls renderArmorHud while
 * ModConfig.ENABLED is true. Two static fields persist between frames: smoothedOffset eases the
 * vertical position, and hasWarned limits the low-durability sound to once per slot until that
 * slot recovers.
 */
package com.evbelix.armorplates.client;

import com.evbelix.armorplates.ModConfig;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3417;
import net.minecraft.class_3532;

public class ArmorRenderer implements ClientModInitializer {

    /**
     * One flag per slots index, set once the sound has played and cleared when that slot is empty,
     * above the threshold or fails method_7963.
     */
    private static final boolean[] hasWarned = new boolean[4];
    /**
     * Shared across frames and eased toward targetOffset so the icons glide instead of jumping.
     */
    private static float smoothedOffset = 0;

    @Override
    public void onInitializeClient() {
        HudRenderCallback.EVENT.register((context, tickDelta) -> {
            // Checked every frame, so a config change applies at once.
            if (!ModConfig.ENABLED)
                return;
            renderArmorHud(context);
        });
    }

    private void renderArmorHud(class_332 context) {
        class_310 client = class_310.method_1551();
        class_1657 player = client.field_1724;

        if (player == null || player.method_68878() || player.method_7325())
            return;

        int width = client.method_22683().method_4486();
        int height = client.method_22683().method_4502();

        // Calculate health row height to avoid overlap
        // Each row is 10px high.
        float totalHealth = Math.max(player.method_6032(), player.method_6063()) + player.method_6067();
        // totalHealth 20 or 40 gives quotients 1.0 and 2.0, so offsets 0 and 10; Math.max stops a
        // zero row count from going negative.
        int healthRows = class_3532.method_15386(totalHealth / 2.0f / 10.0f);
        int rowHeight = 10;
        int targetOffset = Math.max(0, (healthRows - 1) * rowHeight);

        // Smooth changes in the offset to avoid
        // snapping
        float smoothingSpeed = 0.15f;
        // Closes 15 percent of the remaining gap per frame: from 0 toward 10 it reads 1.5, then
        // 2.775, so the speed depends on frame rate.
        smoothedOffset += (targetOffset - smoothedOffset) * smoothingSpeed;

        // Snap to target if very close to avoid micro-jitter
        if (Math.abs(targetOffset - smoothedOffset) < 0.05f) {
            smoothedOffset = targetOffset;
        }

        int yBase = height - 55 - (int) smoothedOffset;
        // Width 320 gives xBase 69, and at 14 pixels apart the icons sit at 69, 83, 97 and 111.
        int xBase = (width / 2) - 91; // Start drawing icons around center

        // Draw slots
        class_1304[] slots = { class_1304.field_6166, class_1304.field_6172, class_1304.field_6174,
                class_1304.field_6169 };

        // Scale factor for the item icons
        float scale = 0.75f;

        for (int i = 0; i < slots.length; i++) {
            class_1799 stack = player.method_6118(slots[i]);

            if (stack.method_7960()) {
                hasWarned[i] = false;
                continue;
            }

            boolean shouldBlink = false;
            boolean playSound = false;

            if (stack.method_7963()) {
                // Fraction remaining: 100 and 95 give 0.05, which is 5 percent and so under the 10
                // percent limit.
                float durability = (float) (stack.method_7936() - stack.method_7919())
                        / stack.method_7936();
                boolean lowDurability = durability * 100 < 10.0f;

                if (lowDurability) {
                    // Blink logic (synced to world time)
                    if (client.field_1687 != null && (client.field_1687.method_8510() % 20) < 10) {
                        shouldBlink = true;
                    }

                    // Sound logic
                    if (ModConfig.WARNING_SOUND && !hasWarned[i] && client.field_1687 != null) {
                        playSound = true;
                        hasWarned[i] = true;
                    }
                } else {
                    hasWarned[i] = false;
                }
            } else {
                hasWarned[i] = false;
            }

            if (playSound) {
                client.field_1724.method_5783(class_3417.field_14622.comp_349(), 1.0F, 1.0F);
            }

            // Render unless in the off phase of the blink
            if (!shouldBlink) {
                // Apply scale and render
                int itemIndX = xBase + i * 14;

                context.method_51448().translate(itemIndX, yBase);
                context.method_51448().scale(scale, scale);

                context.method_51427(stack, 0, 0);
                context.method_51431(client.field_1772, stack, 0, 0);

                // Undo the scale and translation
                context.method_51448().scale(1.0f / scale, 1.0f / scale);
                context.method_51448().translate(-itemIndX, -yBase);
            }
        }
    }
}
