// Stand-in for Minecraft's screen (Minecraft is not served here): holds its widgets, draws them in
// the order added, gives a press to the first widget that takes it and the release to that same one,
// and types into the focused text field. A frame draws the background first, through method_25420.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_437 {
    protected final class_2561 field_22785;
    public int field_22789;
    public int field_22790;
    protected class_310 field_22787;
    protected class_327 field_22793;
    private final List<class_339> children = new ArrayList<>();
    private class_339 focused;
    private class_339 pressed;

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    void init(class_310 client, int width, int height) {
        this.field_22787 = client;
        this.field_22793 = client.field_1772;
        this.field_22789 = width;
        this.field_22790 = height;
        method_37067();
        method_25426();
    }

    protected void method_25426() {}

    public void method_25419() {
        field_22787.method_1507(null);
    }

    public void method_25420(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        graphics.background();
    }

    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        method_25420(graphics, mouseX, mouseY, partialTick);
        for (class_339 child : children) child.render(graphics, mouseX, mouseY);
    }

    protected <T extends class_339> T method_37063(T child) {
        children.add(child);
        return child;
    }

    protected void method_37067() {
        children.clear();
        focused = null;
    }

    protected void method_48265(class_339 child) {
        focused = child;
    }

    void mousePressed(double mouseX, double mouseY) {
        pressed = null;
        for (class_339 child : List.copyOf(children)) {
            if (child.mouseClicked(mouseX, mouseY, 0)) {
                focused = pressed = child;
                return;
            }
        }
    }

    void mouseReleased(double mouseX, double mouseY) {
        if (pressed != null) pressed.mouseReleased(mouseX, mouseY, 0);
        pressed = null;
    }

    void type(String text) {
        if (focused instanceof class_342 box) box.method_1852(box.method_1882() + text);
    }

    void erase() {
        if (focused instanceof class_342 box) box.erase();
    }
}
