// Stand-in for Minecraft's window (class_1041): its scaled size, 1920 x 1080 at GUI scale 4 unless the host sets another.
package net.minecraft;

public class class_1041 {
    public int scaledWidth = 480;
    public int scaledHeight = 270;

    public int method_4486() {
        return scaledWidth;
    }

    public int method_4502() {
        return scaledHeight;
    }
}
