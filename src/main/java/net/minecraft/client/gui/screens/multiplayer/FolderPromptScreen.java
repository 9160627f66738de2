/*
 * A name prompt that either creates a folder or renames one, chosen by whether initialValue is
 * empty. Each edit re-checks the name, so the save button is enabled only for a non-blank name
 * that is not already a key of FolderManager.folders. onSave writes the change, runs the optional
 * callback and returns to parent. method_25426 must run before any text change, because
 * onTextChanged writes to saveButton.
 */
package net.minecraft.client.gui.screens.multiplayer;

import com.example.client.FolderManager;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public class FolderPromptScreen extends class_437 {
    private final class_437 parent;
    private final String initialValue;
    private final boolean renaming;
    private class_342 nameInput;
    private class_4185 saveButton;
    private final Runnable onSaveCallback;

    public FolderPromptScreen(class_437 parent, String title, String initialValue, Runnable onSaveCallback) {
        super(class_2561.method_43470(title));
        this.parent = parent;
        this.initialValue = initialValue;
        // Any non-empty initialValue, even one made only of spaces, selects rename mode and the
        // Rename label.
        this.renaming = !initialValue.isEmpty();
        this.onSaveCallback = onSaveCallback;
    }

    @Override
    protected void method_25426() {
        this.nameInput = new class_342(this.field_22793, this.field_22789 / 2 - 100, this.field_22790 / 2 - 10, 200, 20, class_2561.method_43470("Folder Name"));
        // Caps input at 32 characters.
        this.nameInput.method_1880(32);
        this.nameInput.method_1852(this.initialValue);
        // The listener is registered after the initial text is written, so it cannot fire before
        // saveButton, created below, exists.
        this.nameInput.method_1863(this::onTextChanged);
        this.method_37063(this.nameInput);

        this.saveButton = class_4185.method_46430(class_2561.method_43470(this.renaming ? "Rename" : "Create"), button -> {
            this.onSave();
        }).method_46434(this.field_22789 / 2 - 105, this.field_22790 / 2 + 20, 100, 20).method_46431();
        // The initial state checks only for a non-blank value, not duplicates; in rename mode the
        // initial name is the folder's own, which onTextChanged would also accept.
        this.saveButton.field_22763 = !this.initialValue.trim().isEmpty();
        this.method_37063(this.saveButton);

        this.method_37063(class_4185.method_46430(class_2561.method_43470("Cancel"), button -> {
            this.method_25419();
        }).method_46434(this.field_22789 / 2 + 5, this.field_22790 / 2 + 20, 100, 20).method_46431());

        this.method_48265(this.nameInput);
    }

    private void onTextChanged(String text) {
        String trimmed = text.trim();
        boolean valid = !trimmed.isEmpty();
        // The duplicate check is skipped only when renaming to the unchanged name: renaming
        // "Alpha" with input " Alpha " trims to "Alpha" and stays valid, while creating "Alpha"
        // when that key exists disables save.
        if (valid && (!renaming || !trimmed.equals(this.initialValue))) {
            valid = !FolderManager.folders.containsKey(trimmed);
        }
        this.saveButton.field_22763 = valid;
    }

    private void onSave() {
        // Trimmed again here, so the stored key never has outer spaces; a blank name does nothing
        // and keeps the screen open.
        String name = this.nameInput.method_1882().trim();
        if (!name.isEmpty()) {
            if (renaming) {
                // Renaming moves the server list to the new key, and if the old key is gone the
                // folder starts empty; a rename to the same name removes and re-puts the same
                // list.
                List<String> servers = FolderManager.folders.remove(this.initialValue);
                if (servers != null) {
                    FolderManager.folders.put(name, servers);
                } else {
                    FolderManager.folders.put(name, new ArrayList<>());
                }

                // Keeps currentFolder pointing at the renamed folder, so a folder that was open
                // stays open.
                if (FolderManager.currentFolder.equals(this.initialValue)) {
                    FolderManager.currentFolder = name;
                }
                // Only the rename path calls save here; creation goes through createFolder.
                FolderManager.save();
            } else {
                FolderManager.createFolder(name);
            }

            if (this.onSaveCallback != null) {
                this.onSaveCallback.run();
            }
            this.method_25419();
        }
    }

    @Override
    public void method_25419() {
        this.field_22787.method_1507(this.parent);
    }

    @Override
    public void method_25420(class_332 graphics, int mouseX, int mouseY, float partialTick) {
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        super.method_25420(graphics, mouseX, mouseY, partialTick);

        int boxWidth = 240;
        int boxHeight = 110;
        int x = this.field_22789 / 2 - boxWidth / 2;
        int y = this.field_22790 / 2 - 55;
        // The box is 240 × 110, centered, with a 1-pixel border drawn as four strips; height 480
        // gives y = 185.
        graphics.method_25294(x, y, x + boxWidth, y + boxHeight, -720433894);
        graphics.method_25294(x, y, x + boxWidth, y + 1, -8384112);
        graphics.method_25294(x, y + boxHeight - 1, x + boxWidth, y + boxHeight, -8384112);
        graphics.method_25294(x, y, x + 1, y + boxHeight, -8384112);
        graphics.method_25294(x + boxWidth - 1, y, x + boxWidth, y + boxHeight, -8384112);

        // The heading is field_22785, drawn centered 10 pixels below the top of the box.
        graphics.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, y + 10, -2039553);
        graphics.method_25300(this.field_22793, "Enter folder name:", this.field_22789 / 2, this.field_22790 / 2 - 20, -6250304);

        super.method_25394(graphics, mouseX, mouseY, partialTick);
    }
}
