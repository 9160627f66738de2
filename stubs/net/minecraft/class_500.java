// Stand-in for Minecraft's multiplayer screen (Minecraft is not served here): the saved servers of
// <gameDir>/servers.txt in a server list widget, read once.
package net.minecraft;

public class class_500 extends class_437 {
    protected class_4267 field_3043;
    private class_641 field_3040;

    public class_500() {
        super(class_2561.method_43470("Play Multiplayer"));
    }

    @Override
    protected void method_25426() {
        if (field_3040 == null) {
            field_3040 = new class_641(field_22787);
            field_3040.load();
            field_3043 = new class_4267(this, field_22789, field_22790);
            field_3043.method_20125(field_3040);
        }
        method_37063(field_3043);
    }

    /** Called on each change of the list's selection; the stand-in has no buttons of its own to update. */
    void method_20121() {}

    public class_641 method_2529() {
        return field_3040;
    }
}
