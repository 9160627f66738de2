// Stand-in for Minecraft's text field (Minecraft is not served here): holds up to a maximum length
// of text and tells its responder of each change.
package net.minecraft;

import java.util.function.Consumer;

public class class_342 extends class_339 {
    private String text = "";
    private int maxLength = 32;
    private Consumer<String> responder;

    public class_342(class_327 font, int x, int y, int width, int height, class_2561 message) {
        super(x, y, width, height, message);
    }

    public void method_1880(int maxLength) {
        this.maxLength = maxLength;
    }

    public void method_1852(String text) {
        this.text = text.length() > maxLength ? text.substring(0, maxLength) : text;
        if (responder != null) responder.accept(this.text);
    }

    public void method_1863(Consumer<String> responder) {
        this.responder = responder;
    }

    public String method_1882() {
        return text;
    }

    void erase() {
        if (!text.isEmpty()) method_1852(text.substring(0, text.length() - 1));
    }

    @Override
    protected void render(class_332 graphics, int mouseX, int mouseY) {
        graphics.line(String.format("editbox %d %d %d %d \"%s\"", x, y, width, height, text));
    }
}
