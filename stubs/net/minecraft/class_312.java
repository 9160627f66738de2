// Stand-in for Minecraft's mouse (Minecraft is not served here): where the pointer is and whether
// the left button is down.
package net.minecraft;

public class class_312 {
    int x;
    int y;
    boolean leftDown;

    public boolean method_1608() {
        return leftDown;
    }
}
