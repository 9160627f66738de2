// Stand-in for Minecraft's sound manager (Minecraft is not served here): playing prints the sound's name.
package net.minecraft;

public class class_1144 {
    public void method_4873(class_1109 sound) {
        System.out.println("sound " + sound.sound.id);
    }
}
