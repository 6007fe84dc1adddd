// Stand-in for Minecraft's client world (class_638): its time, advanced by the host.
package net.minecraft;

public class class_638 {
    public long time;

    public long method_8510() {
        return time;
    }
}
