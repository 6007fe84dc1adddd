// Stand-in for Minecraft's equipment slots (class_1304): the four armor slots, feet to head.
package net.minecraft;

public enum class_1304 {
    field_6166, field_6172, field_6174, field_6169
}
