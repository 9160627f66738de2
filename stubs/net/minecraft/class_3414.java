// Stand-in for Minecraft's sound event (Minecraft is not served here): a sound's name.
package net.minecraft;

public class class_3414 {
    final String id;

    class_3414(String id) {
        this.id = id;
    }
}
