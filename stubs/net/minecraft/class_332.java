// Stand-in for Minecraft's draw context (class_332): records what is drawn, where on screen and at what scale,
// as its matrix stack places it.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix3x2fStack;
import org.joml.Vector2f;

public class class_332 {
    public record Drawn(String kind, class_1799 stack, float x, float y, float scale) {
    }

    public final List<Drawn> drawn = new ArrayList<>();
    private final Matrix3x2fStack matrices = new Matrix3x2fStack(16);

    public Matrix3x2fStack method_51448() {
        return matrices;
    }

    public void method_51427(class_1799 stack, int x, int y) {
        record("item", stack, x, y);
    }

    public void method_51431(class_327 textRenderer, class_1799 stack, int x, int y) {
        record("overlay", stack, x, y);
    }

    void record(String kind, class_1799 stack, int x, int y) {
        Vector2f at = matrices.transformPosition(x, y, new Vector2f());
        drawn.add(new Drawn(kind, stack, at.x, at.y, matrices.m00()));
    }
}
