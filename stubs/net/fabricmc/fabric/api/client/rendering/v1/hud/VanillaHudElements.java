// Stand-in for Fabric API's VanillaHudElements: the vanilla armor bar's identifier.
package net.fabricmc.fabric.api.client.rendering.v1.hud;

import net.minecraft.class_2960;

public final class VanillaHudElements {
    public static final class_2960 ARMOR_BAR = class_2960.method_60655("minecraft", "armor_bar");
}
