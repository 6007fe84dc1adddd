// Stand-in for Fabric API's HudElementRegistry: the HUD's elements in drawing order. The vanilla armor bar
// has no element here; the host draws it in its place.
package net.fabricmc.fabric.api.client.rendering.v1.hud;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_2960;

public final class HudElementRegistry {
    public static final List<class_2960> ORDER = new ArrayList<>(List.of(VanillaHudElements.ARMOR_BAR));
    public static final Map<class_2960, HudElement> ELEMENTS = new HashMap<>();

    public static void attachElementAfter(class_2960 after, class_2960 id, HudElement element) {
        ORDER.add(ORDER.indexOf(after) + 1, id);
        ELEMENTS.put(id, element);
    }
}
