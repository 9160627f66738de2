// Stand-in for Minecraft's multiplayer server list widget (Minecraft is not served here): a row for
// each saved server; selecting a row tells the screen.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_4267 extends class_350<class_4267.class_504> {
    private final class_500 field_19108;
    private final List<class_4267.class_504> field_19109 = new ArrayList<>();

    public class_4267(class_500 screen, int width, int height) {
        super(0, 32, width, height - 96, 36);
        this.field_19108 = screen;
    }

    public void method_20125(class_641 servers) {
        field_19109.clear();
        for (int i = 0; i < servers.method_2984(); i++) {
            field_19109.add(new class_4270(field_19108, servers.method_2982(i)));
        }
        // Only saved servers become rows here; Minecraft's list also adds LAN entries.
        method_25314(field_19109);
    }

    public void method_20122(class_504 entry) {
        selected = entry;
        field_19108.method_20121();
    }

    public abstract static class class_504 extends class_350.class_351<class_504> {}

    public class class_4270 extends class_504 {
        private final class_642 server;

        protected class_4270(class_500 screen, class_642 server) {
            this.server = server;
        }

        public class_642 method_20133() {
            return server;
        }

        @Override
        public void method_25343(class_332 graphics, int index, int top, int left, int width, int height,
                int mouseX, int mouseY, boolean hovering, float partialTick) {
            // Draws just the name and address; Minecraft's entry also draws the icon, status and
            // ping.
            class_327 font = class_310.method_1551().field_1772;
            graphics.method_25303(font, server.field_3752, left + 35, top + 2, 0xFFFFFFFF);
            graphics.method_25303(font, server.field_3761, left + 35, top + 14, 0xFF808080);
        }

        @Override
        public boolean method_25402(double mouseX, double mouseY, int button) {
            method_20122(this);
            return true;
        }
    }
}
