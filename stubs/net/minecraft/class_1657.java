// Stand-in for Minecraft's player (class_1657): state set by the host; the sounds played are recorded.
package net.minecraft;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class class_1657 {
    public boolean creative;
    public boolean spectator;
    public float health = 20.0f;
    public float maxHealth = 20.0f;
    public float absorption;
    public final Map<class_1304, class_1799> equipment = new EnumMap<>(class_1304.class);
    public final List<class_3414> soundsPlayed = new ArrayList<>();

    public boolean method_68878() {
        return creative;
    }

    public boolean method_7325() {
        return spectator;
    }

    public float method_6032() {
        return health;
    }

    public float method_6063() {
        return maxHealth;
    }

    public float method_6067() {
        return absorption;
    }

    public class_1799 method_6118(class_1304 slot) {
        return equipment.getOrDefault(slot, class_1799.field_8037);
    }

    /**
     * This stub only records the sound and ignores volume and pitch, whereas Minecraft's player
     * actually plays it.
     */
    public void method_5783(class_3414 sound, float volume, float pitch) {
        soundsPlayed.add(sound);
    }
}
