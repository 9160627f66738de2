/*
 * A list row that leads out of a folder. It is drawn in a fixed color scheme, and on a double
 * click it resets FolderManager.currentFolder and refills the list from screen.method_2529(),
 * using the same click handling as FolderEntry.
 */
package net.minecraft.client.gui.screens.multiplayer;

import com.example.client.FolderManager;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1109;
import net.minecraft.class_156;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3417;
import net.minecraft.class_4267;
import net.minecraft.class_500;

@Environment(EnvType.CLIENT)
public class GoBackEntry extends class_4267.class_504 {
    private final class_310 minecraft;
    private final class_4267 list;
    private final class_500 screen;
    private long lastClickTime = 0L;

    public GoBackEntry(class_310 minecraft, class_4267 list, class_500 screen) {
        this.minecraft = minecraft;
        this.list = list;
        this.screen = screen;
    }

    @Override
    public void method_25343(class_332 graphics, int index, int top, int left, int width, int height, int mouseX, int mouseY, boolean hovering, float partialTick) {
        // Hovered or selected rows get a gradient and a 3-pixel bar, other rows a flat fill and a
        // 2-pixel bar; unlike FolderEntry, the colors are fixed and not read from FolderManager.
        if (hovering || this.list.method_25334() == this) {
            graphics.method_25296(left, top, left + width, top + height, 1343320160, 1343324272);
            graphics.method_25294(left, top, left + 3, top + height, -16711732);
        } else {
            graphics.method_25294(left, top, left + width, top + height, 621810962);
            graphics.method_25294(left, top, left + 2, top + height, -16733560);
        }

        graphics.method_25303(this.minecraft.field_1772, "⬅", left + 10, top + (height - 8) / 2, -16711732);

        graphics.method_25303(this.minecraft.field_1772, "Go Back to Main Menu", left + 28, top + (height - 8) / 2, -5177366);
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // The row is selected on every click, before the double-click test.
        this.list.method_20122(this);

        // Double click returns to the main list
        if (class_156.method_658() - this.lastClickTime < 300L) {
            // The current folder is reset before the refill, in the same order FolderEntry uses
            // when it enters a folder.
            FolderManager.currentFolder = "";
            this.list.method_20125(this.screen.method_2529());
            this.minecraft.method_1483().method_4873(class_1109.method_47978(class_3417.field_15015, 1.0F));
            return true;
        }

        // Only a single click stores its time, since a double click returns first; a first click
        // is compared against the starting value of 0.
        this.lastClickTime = class_156.method_658();
        return super.method_25402(mouseX, mouseY, button);
    }

    /**
     * The name returned here is the fixed "Go Back", shorter than the drawn label.
     */
    public class_2561 method_37006() {
        return class_2561.method_43470("Go Back");
    }

    public void close() {}
}
