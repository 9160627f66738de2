// Stand-in for the Minecraft client (Minecraft is not served here): an 854 x 480 window that shows
// one screen at a time and is driven by typed commands, one a line on standard input:
// click X Y, press X Y, move X Y, release X Y, type TEXT, backspace, wait MS, render, quit.
package net.minecraft;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

public class class_310 {
    private static class_310 instance;
    final Path gameDir;
    public class_437 field_1755;
    public final class_312 field_1729 = new class_312();
    public final class_327 field_1772 = new class_327();
    private final class_1144 soundManager = new class_1144();

    private class_310(Path gameDir) {
        this.gameDir = gameDir;
    }

    public static class_310 method_1551() {
        return instance;
    }

    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen != null) screen.init(this, 854, 480);
    }

    public class_1144 method_1483() {
        return soundManager;
    }

    public static void main(String[] args) throws IOException, InterruptedException {
        Path gameDir = Path.of("");
        for (int i = 0; i + 1 < args.length; i++) {
            if (args[i].equals("--gameDir")) gameDir = Path.of(args[i + 1]);
        }
        instance = new class_310(gameDir);
        instance.method_1507(new class_500());
        instance.run(new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)));
    }

    private void run(BufferedReader in) throws IOException, InterruptedException {
        for (String line; (line = in.readLine()) != null; ) {
            String[] parts = line.stripLeading().split(" ", 2);
            String arg = parts.length > 1 ? parts[1] : "";
            String[] xy = arg.trim().split("\\s+");
            class_437 screen = field_1755;
            switch (parts[0]) {
                case "quit" -> { return; }
                case "click", "press", "move", "release" -> {
                    field_1729.x = Integer.parseInt(xy[0]);
                    field_1729.y = Integer.parseInt(xy[1]);
                    if (!parts[0].equals("move") && !parts[0].equals("release") && screen != null) {
                        field_1729.leftDown = true;
                        screen.mousePressed(field_1729.x, field_1729.y);
                    }
                    if (!parts[0].equals("move") && !parts[0].equals("press")) {
                        if (field_1755 != null) field_1755.mouseReleased(field_1729.x, field_1729.y);
                        field_1729.leftDown = false;
                    }
                }
                case "type" -> { if (screen != null) screen.type(arg); }
                case "backspace" -> { if (screen != null) screen.erase(); }
                case "wait" -> Thread.sleep(Long.parseLong(arg.trim()));
                case "render" -> {
                    if (screen == null) continue;
                    System.out.printf("screen %s \"%s\"%n", screen.getClass().getSimpleName(), screen.field_22785);
                    screen.method_25394(new class_332(), field_1729.x, field_1729.y, 0.0F);
                }
                case "" -> { }
                default -> System.err.println("unknown command: " + line);
            }
            System.out.flush();
        }
    }
}
