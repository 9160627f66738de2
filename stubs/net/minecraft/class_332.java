// Stand-in for Minecraft's draw context (Minecraft is not served here): fills draw nothing, text and
// widgets print one line each to standard output, in drawing order. One is made for each frame, and
// its background (a blur) may be drawn once: a second one throws, as in newer versions.
package net.minecraft;

public class class_332 {
    private boolean background;

    void background() {
        if (background) throw new IllegalStateException("background drawn twice in one frame");
        background = true;
    }

    void line(String line) {
        System.out.println(line);
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {}

    public void method_25296(int x1, int y1, int x2, int y2, int colorTop, int colorBottom) {}

    public int method_25303(class_327 font, String text, int x, int y, int color) {
        line(String.format("text %d %d #%08X \"%s\"", x, y, color, text));
        return x + font.method_1727(text);
    }

    public void method_25300(class_327 font, String text, int centerX, int y, int color) {
        method_25303(font, text, centerX - font.method_1727(text) / 2, y, color);
    }

    public void method_27534(class_327 font, class_2561 text, int centerX, int y, int color) {
        method_25300(font, text.toString(), centerX, y, color);
    }
}
