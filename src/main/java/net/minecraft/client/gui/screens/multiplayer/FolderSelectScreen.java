/*
 * Lets the user choose which folder, if any, holds one server, keyed by its IP. rebuildButtons
 * builds every button from FolderManager: a main-list button, up to five folder buttons starting
 * at scrollOffset, scroll arrows when there are more than five folders, and Cancel. Any choice
 * writes to FolderManager and closes the screen. Closing by any path runs onSaveCallback before
 * returning to parent.
 */
package net.minecraft.client.gui.screens.multiplayer;

import com.example.client.FolderManager;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_500;

@Environment(EnvType.CLIENT)
public class FolderSelectScreen extends class_437 {
    private final class_500 parent;
    private final String serverIp;
    private final String serverName;
    /**
     * Index of the first folder shown; only the arrows change it, and each change is followed by a
     * full rebuild.
     */
    private int scrollOffset = 0;
    private final List<class_4185> folderButtons = new ArrayList<>();
    private class_4185 upButton;
    private class_4185 downButton;
    private final Runnable onSaveCallback;

    public FolderSelectScreen(class_500 parent, String serverName, String serverIp, Runnable onSaveCallback) {
        super(class_2561.method_43470("Move to Folder"));
        this.parent = parent;
        this.serverName = serverName;
        this.serverIp = serverIp;
        this.onSaveCallback = onSaveCallback;
    }

    @Override
    protected void method_25426() {
        this.rebuildButtons();
    }

    private void rebuildButtons() {
        this.method_37067();
        // folderButtons is emptied together with the method_37067 call, so it holds only this
        // rebuild's buttons.
        this.folderButtons.clear();

        // A copy of the keys in the map's iteration order, fixed for this rebuild; the arrow
        // handlers below read its size.
        List<String> folderNames = new ArrayList<>(FolderManager.folders.keySet());
        String currentAssigned = FolderManager.getServerFolder(this.serverIp);

        // A bullet marks the current assignment; a null from getServerFolder means the server is
        // in no folder, so the main-list entry gets the bullet.
        String rootLabel = currentAssigned == null ? "• [No Folder / Main List]" : "[No Folder / Main List]";
        this.method_37063(class_4185.method_46430(class_2561.method_43470(rootLabel), button -> {
            FolderManager.removeServerFromFolder(this.serverIp);
            this.method_25419();
        }).method_46434(this.field_22789 / 2 - 100, 55, 200, 20).method_46431());

        int startY = 80;
        int maxVisible = 5;

        // The window is [scrollOffset, scrollOffset + 5), cut at the end of the list: 7 folders at
        // offset 2 show indices 2–6 at y 80, 102, 124, 146 and 168.
        int endIdx = Math.min(this.scrollOffset + maxVisible, folderNames.size());
        for (int i = this.scrollOffset; i < endIdx; i++) {
            String fName = folderNames.get(i);
            String label = fName.equals(currentAssigned) ? "• " + fName : fName;

            // fName is fresh on each iteration, so each lambda adds the server to its own row's
            // folder.
            class_4185 btn = class_4185.method_46430(class_2561.method_43470("📁 " + label), button -> {
                FolderManager.addServerToFolder(fName, this.serverIp);
                this.method_25419();
            }).method_46434(this.field_22789 / 2 - 100, startY + (i - this.scrollOffset) * 22, 200, 20).method_46431();
            this.folderButtons.add(btn);
            this.method_37063(btn);
        }

        if (folderNames.size() > maxVisible) {
            this.upButton = class_4185.method_46430(class_2561.method_43470("▲"), button -> {
                if (this.scrollOffset > 0) {
                    this.scrollOffset--;
                    this.rebuildButtons();
                }
            }).method_46434(this.field_22789 / 2 + 105, startY, 20, 20).method_46431();
            // The enabled state mirrors the handler's own guard, so scrolling cannot go above
            // index 0.
            this.upButton.field_22763 = this.scrollOffset > 0;
            this.method_37063(this.upButton);

            this.downButton = class_4185.method_46430(class_2561.method_43470("▼"), button -> {
                if (this.scrollOffset + maxVisible < folderNames.size()) {
                    this.scrollOffset++;
                    this.rebuildButtons();
                }
            }).method_46434(this.field_22789 / 2 + 105, startY + (maxVisible - 1) * 22, 20, 20).method_46431();
            // With 7 folders, down is enabled at offsets 0 and 1 and disabled at 2, where 2 + 5 =
            // 7 reaches the end; it sits at 80 + 4 × 22 = 168, level with the fifth row.
            this.downButton.field_22763 = this.scrollOffset + maxVisible < folderNames.size();
            this.method_37063(this.downButton);
        }

        this.method_37063(class_4185.method_46430(class_2561.method_43470("Cancel"), button -> {
            this.method_25419();
        }).method_46434(this.field_22789 / 2 - 100, this.field_22790 - 35, 200, 20).method_46431());
    }

    @Override
    public void method_25419() {
        if (this.field_22787 != null) {
            // The callback runs on every close, Cancel included, so the caller refreshes whether
            // or not anything changed.
            if (this.onSaveCallback != null) this.onSaveCallback.run();
            this.field_22787.method_1507(this.parent);
        }
    }

    /**
     * Left empty, as in the other folder screens; method_25394 calls super.method_25420 itself, so
     * the background is drawn once a frame.
     */
    @Override
    public void method_25420(class_332 graphics, int mouseX, int mouseY, float partialTick) {}

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        super.method_25420(graphics, mouseX, mouseY, partialTick);
        graphics.method_25300(this.field_22793, "Move Server to Folder", this.field_22789 / 2, 15, 0xFF00FFCC);
        graphics.method_25300(this.field_22793, "Target: " + this.serverName + " (" + this.serverIp + ")", this.field_22789 / 2, 30, -6250304);
        super.method_25394(graphics, mouseX, mouseY, partialTick);
    }
}
