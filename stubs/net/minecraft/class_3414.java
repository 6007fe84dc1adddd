// Stand-in for Minecraft's sound event (class_3414): known by its identifier.
package net.minecraft;

public record class_3414(class_2960 id) {
    @Override
    public String toString() {
        return id.toString();
    }
}
