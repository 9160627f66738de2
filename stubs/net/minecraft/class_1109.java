// Stand-in for Minecraft's positioned sound instance (Minecraft is not served here): a sound to play.
package net.minecraft;

public class class_1109 {
    final class_3414 sound;

    private class_1109(class_3414 sound) {
        this.sound = sound;
    }

    public static class_1109 method_47978(class_3414 sound, float pitch) {
        return new class_1109(sound);
    }
}
