// Stand-in for Minecraft's sound events (class_3417): the note block pling.
package net.minecraft;

public class class_3417 {
    public static final class_6880<class_3414> field_14622 = new class_6880<>(new class_3414(class_2960.method_60655("minecraft", "block.note_block.pling")));
}
