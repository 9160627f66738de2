// Stand-in for Minecraft's sound events (Minecraft is not served here): the button click.
package net.minecraft;

public class class_3417 {
    public static final class_3414 field_15015 = new class_3414("ui.button.click");
}
