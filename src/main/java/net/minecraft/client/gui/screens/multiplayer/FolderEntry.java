/*
 * A server-list row that stands for one folder. It draws the folder's stored color, name and
 * server count, re-reading all of them from FolderManager's shared static state on every repaint,
 * so changes made elsewhere show on the next frame. A double click makes this folder current and
 * refills the list from screen.method_2529().
 */
package net.minecraft.client.gui.screens.multiplayer;

import com.example.client.FolderManager;

import java.util.List;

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
public class FolderEntry extends class_4267.class_504 {
    private final class_310 minecraft;
    private final String folderName;
    private final class_4267 list;
    private final class_500 screen;
    /**
     * Time of the previous single click as returned by class_156.method_658; because it starts at
     * 0, a first click counts as a double click only if that clock reads under 300.
     */
    private long lastClickTime = 0L;

    public FolderEntry(class_310 minecraft, String folderName, class_4267 list, class_500 screen) {
        this.minecraft = minecraft;
        this.folderName = folderName;
        this.list = list;
        this.screen = screen;
    }

    @Override
    public void method_25343(class_332 graphics, int index, int top, int left, int width, int height, int mouseX, int mouseY, boolean hovering, float partialTick) {
        int color = FolderManager.getFolderColor(this.folderName);

        // Hovered and selected rows share one look: a gradient, a wider 3-pixel color bar, and
        // faint top and bottom lines; other rows get a flat fill and a 2-pixel bar.
        if (hovering || this.list.method_25334() == this) {
            graphics.method_25296(left, top, left + width, top + height, 1615860096, 1619005840);
            graphics.method_25294(left, top, left + 3, top + height, color);
            graphics.method_25294(left + 3, top, left + width, top + 1, 822083583);
            graphics.method_25294(left + 3, top + height - 1, left + width, top + height, 822083583);
        } else {
            graphics.method_25294(left, top, left + width, top + height, 890245144);
            graphics.method_25294(left, top, left + 2, top + height, color);
        }

        // Highlight the drop position while another folder is being dragged
        if (hovering && this.minecraft.field_1729.method_1608() && this.list.method_25334() instanceof FolderEntry selectedFolder) {
            // The dragged entry is the selected one, so the row under the pointer gets the line
            // but the dragged row itself does not.
            if (selectedFolder != this) {
                int lineGlowColor = -11475713;
                graphics.method_25294(left, top - 1, left + width, top + 1, lineGlowColor);
            }
        }

        // Text is centered vertically by (height - 8) / 2; height 36 gives top + 14.
        graphics.method_25303(this.minecraft.field_1772, "📁", left + 10, top + (height - 8) / 2, color);

        graphics.method_25303(this.minecraft.field_1772, this.folderName, left + 28, top + (height - 8) / 2, -2039553);

        List<String> ips = FolderManager.folders.get(this.folderName);
        // A folder name missing from FolderManager.folders counts as zero servers instead of
        // failing.
        int count = ips != null ? ips.size() : 0;
        // Only a count of exactly 1 gets the singular: 0 gives "0 Servers" and 2 gives "2
        // Servers".
        String countText = count == 1 ? "1 Server" : count + " Servers";
        int countWidth = this.minecraft.field_1772.method_1727(countText);
        // Right-aligned 12 pixels from the edge by subtracting the measured text width.
        graphics.method_25303(this.minecraft.field_1772, countText, left + width - countWidth - 12, top + (height - 8) / 2, hovering ? -6250288 : -9408368);
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Selection happens on every click, before the double-click test, which also sets up the
        // drag check in method_25343.
        this.list.method_20122(this);

        // Double click opens the folder
        if (class_156.method_658() - this.lastClickTime < 300L) {
            // currentFolder is assigned before the list is refilled, so a refill that reads it
            // sees this folder.
            FolderManager.currentFolder = this.folderName;
            this.list.method_20125(this.screen.method_2529());
            this.minecraft.method_1483().method_4873(class_1109.method_47978(class_3417.field_15015, 1.0F));
            return true;
        }

        // Only single clicks record their time, because the double-click path returns before this
        // line.
        this.lastClickTime = class_156.method_658();
        return super.method_25402(mouseX, mouseY, button);
    }

    public String getFolderName() {
        return this.folderName;
    }

    public class_2561 method_37006() {
        return class_2561.method_43470(this.folderName);
    }

    public void close() {}
}
