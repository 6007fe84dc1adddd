// Stand-in for Minecraft's in-game HUD (class_329): drawing the vanilla armor bar records it on the context.
package net.minecraft;

public class class_329 {
    public static void method_58478(class_332 context, class_1657 player, int y, int rows, int rowHeight, int x) {
        context.record("armor bar", class_1799.field_8037, x, y);
    }
}
