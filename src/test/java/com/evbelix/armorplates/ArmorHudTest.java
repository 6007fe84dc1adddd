/*
 * Drives the mod's HUD through the example host. The client entrypoint runs once, and each test
 * then sets armor, flags and world time on the shared client and draws frames. Checks use the
 * draws recorded on the last frame. Every test starts from a fresh player and world because the
 * renderer carries state from frame to frame.
 */
package com.evbelix.armorplates;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import example.ExampleHost;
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
import net.minecraft.class_638;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ArmorHudTest {
    private static final class_310 CLIENT = class_310.method_1551();
    /**
     * This is the host's x for the vanilla bar; with the 480-wide scaled window it is 240 - 91 =
     * 149.
     */
    private static final int X = CLIENT.method_22683().method_4486() / 2 - 91;
    /**
     * This is 5 pixels above the host's vanilla bar at height - 49, which is 216 for a height of
     * 270.
     */
    private static final int Y = CLIENT.method_22683().method_4502() - 54;
    private class_1657 player;

    /**
     * Runs once per class, because each run attaches the element to the static order again and a
     * second run would draw it twice per frame.
     */
    @BeforeAll
    static void startClient() throws Exception {
        ((ClientModInitializer) ExampleHost.entrypoint("client")).onInitializeClient();
    }

    @BeforeEach
    void reset() throws Exception {
        ModConfig.ENABLED = true;
        ModConfig.WARNING_SOUND = true;
        ModConfig.SHOW_VANILLA_ARMOR = false;
        player = new class_1657();
        CLIENT.field_1724 = player;
        CLIENT.field_1687 = new class_638();
        // With nothing worn at 20 health the renderer's animations, warnings and offset settle
        frames(40);
    }

    /**
     * Each frame gets a fresh context, so only the last frame's draws come back; a count of 0
     * returns the first, empty context.
     */
    private static List<class_332.Drawn> frames(int count) throws Exception {
        class_332 context = new class_332();
        for (int i = 0; i < count; i++) {
            context = new class_332();
            ExampleHost.frame(context);
        }
        return context.drawn;
    }

    private static List<class_332.Drawn> icons(int count) throws Exception {
        return frames(count).stream().filter(drawn -> drawn.kind().equals("item")).toList();
    }

    private class_1799 wear(class_1304 slot, int damage) {
        // A max damage of 100 makes damage a percentage, so 91 leaves 9 of 100; any earlier stack
        // in the slot is replaced.
        class_1799 stack = new class_1799(new class_1792(slot.name()), 100, damage);
        player.equipment.put(slot, stack);
        return stack;
    }

    @Test
    void hudElementDrawsTheWornPiecesAfterTheVanillaBar() throws Exception {
        class_2960 armorHud = class_2960.method_60655("soldedor", "armor_hud");
        assertEquals(HudElementRegistry.ORDER.indexOf(VanillaHudElements.ARMOR_BAR) + 1, HudElementRegistry.ORDER.indexOf(armorHud));

        for (class_1304 slot : class_1304.values()) wear(slot, 0);
        // Five frames let the slide-in finish, which the next test shows reaching X on the fifth.
        List<class_332.Drawn> drawn = frames(5);
        // There are four pieces, each drawn as an item and then an overlay, and the hidden vanilla
        // bar adds nothing.
        assertEquals(8, drawn.size());
        for (int i = 0; i < 4; i++) {
            class_1799 stack = player.method_6118(class_1304.values()[i]);
            // Pieces run feet to head, 14 apart at scale 0.75, so the helmet at i = 3 lands at 149
            // + 42 = 191.
            assertEquals(new class_332.Drawn("item", stack, X + i * 14, Y, 0.75f), drawn.get(2 * i));
            assertEquals(new class_332.Drawn("overlay", stack, X + i * 14, Y, 0.75f), drawn.get(2 * i + 1));
        }

        ModConfig.ENABLED = false;
        assertEquals(List.of(), frames(1));
    }

    @Test
    void pieceSlidesInAndFadesOutAsTheLastStackSeen() throws Exception {
        class_1799 boots = wear(class_1304.field_6166, 0);
        assertTrue(icons(1).get(0).x() < X);
        assertTrue(icons(3).get(0).x() < X);
        assertEquals(X, icons(1).get(0).x());

        boots.damage = 7;
        // This frame lets the renderer see damage 7 before removal, so the fading icon shows that
        // last stack.
        frames(1);
        player.equipment.clear();
        for (int i = 0; i < 3; i++) {
            // Item and damage are compared rather than the instance, for three fading frames; the
            // fourth draws nothing.
            class_1799 drawn = icons(1).get(0).stack();
            assertSame(boots.method_7909(), drawn.method_7909());
            assertEquals(7, drawn.method_7919());
        }
        assertEquals(List.of(), icons(1));
    }

    @Test
    void lowPieceBlinksWithWorldTimeAndPlingsOnce() throws Exception {
        wear(class_1304.field_6174, 91);
        for (long time = 0; time < 40; time++) {
            CLIENT.field_1687.time = time;
            // The icon is hidden for world time 0-9 of each 20 and shown for 10-19.
            assertEquals(time % 20 >= 10, !icons(1).isEmpty(), "time " + time);
        }
        assertEquals(List.of(class_3417.field_14622.comp_349()), player.soundsPlayed);
    }

    @Test
    void vanillaBarIsHiddenUnlessShowVanillaArmor() throws Exception {
        assertTrue(frames(1).stream().noneMatch(drawn -> drawn.kind().equals("armor bar")));
        ModConfig.SHOW_VANILLA_ARMOR = true;
        assertTrue(frames(1).stream().anyMatch(drawn -> drawn.kind().equals("armor bar")));
    }

    @Test
    void iconsRiseEasedWithHealthRowsAndTheVanillaBar() throws Exception {
        wear(class_1304.field_6166, 0);
        frames(5);
        player.maxHealth = 40.0f;
        // Max health 40 eases the icons up a pixel a frame and settles them 10 higher, while the
        // vanilla bar's extra 10 lands within one frame.
        assertEquals(Y - 1, icons(1).get(0).y());
        assertEquals(Y - 2, icons(1).get(0).y());
        assertEquals(Y - 10, icons(40).get(0).y());
        ModConfig.SHOW_VANILLA_ARMOR = true;
        assertEquals(Y - 20, icons(1).get(0).y());
    }

    @Test
    void warningRearmsAfterRepairOrRemovalAndNeedsSoundAndWorld() throws Exception {
        class_1799 chest = wear(class_1304.field_6174, 95);
        frames(3);
        // Repairing rearms the warning, so the next drop to 95 plays it again.
        chest.damage = 0;
        frames(1);
        chest.damage = 95;
        frames(3);
        player.equipment.clear();
        // Five frames outlast the fade-out, so the piece is gone before it is worn again.
        frames(5);
        wear(class_1304.field_6174, 95);
        frames(3);
        assertEquals(3, player.soundsPlayed.size());

        player.equipment.clear();
        frames(5);
        ModConfig.WARNING_SOUND = false;
        wear(class_1304.field_6174, 95);
        // The warning is neither played nor spent while sound is off or the world is null.
        frames(3);
        ModConfig.WARNING_SOUND = true;
        CLIENT.field_1687 = null;
        frames(3);
        assertEquals(3, player.soundsPlayed.size());
        CLIENT.field_1687 = new class_638();
        frames(1);
        assertEquals(4, player.soundsPlayed.size());
    }

    @Test
    void nothingIsDrawnInCreativeOrSpectatorOrWithoutPlayer() throws Exception {
        // Five frames per case mean slide-in timing cannot explain an empty result.
        wear(class_1304.field_6169, 0);
        player.creative = true;
        assertEquals(List.of(), icons(5));
        player.creative = false;
        player.spectator = true;
        assertEquals(List.of(), icons(5));
        CLIENT.field_1724 = null;
        assertEquals(List.of(), icons(5));
    }
}
