/*
 * Adds five folder buttons to class_500 after its method_25426 runs, and keeps their active states
 * in line with the folder view and the list's selected entry. Each button opens a screen and
 * passes it a callback. The callback rebuilds field_3043 from field_3040 through method_20125 and
 * rechecks the buttons, so the list shows FolderManager's state on return. Delete, colour and
 * rename act on the open folder when there is one, otherwise on the selected FolderEntry. Button
 * states are also refreshed after method_20121 runs.
 */
package com.example.client.mixin;

import com.example.client.FolderManager;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_4185;
import net.minecraft.class_4267;
import net.minecraft.class_437;
import net.minecraft.class_500;
import net.minecraft.class_641;
import net.minecraft.class_642;
import net.minecraft.client.gui.screens.multiplayer.FolderColorScreen;
import net.minecraft.client.gui.screens.multiplayer.FolderDeleteConfirmScreen;
import net.minecraft.client.gui.screens.multiplayer.FolderEntry;
import net.minecraft.client.gui.screens.multiplayer.FolderPromptScreen;
import net.minecraft.client.gui.screens.multiplayer.FolderSelectScreen;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_500.class)
public abstract class JoinMultiplayerScreenMixin extends class_437 {

    @Shadow protected class_4267 field_3043;
    @Shadow private class_641 field_3040;

    /**
     * These stay null until onInit has run, which is why updateFolderButtonStates returns early
     * before then.
     */
    private class_4185 folderAddButton;
    private class_4185 folderDeleteButton;
    private class_4185 folderColorButton;
    private class_4185 folderMoveButton;
    private class_4185 folderRenameButton;

    protected JoinMultiplayerScreenMixin(class_2561 title) {
        super(title);
    }

    @Inject(method = "method_25426", at = @At("TAIL"))
    private void onInit(CallbackInfo ci) {
        // The five buttons sit in one row at y 6: four from the left with 5-pixel gaps, the move
        // button 10 pixels from the right edge.
        int topY = 6;
        // With a width of 85, the left buttons start at x 10, 100, 190 and 280, and the move
        // button starts at field_22789 minus 95.
        int btnWidth = 85;

        folderAddButton = class_4185.method_46430(
            class_2561.method_43470("New Folder"),
            button -> class_310.method_1551().method_1507(
                new FolderPromptScreen(this, "Create New Folder", "", () -> {
                    // The list is rebuilt only when both the list and the server data are present.
                    if (field_3043 != null && field_3040 != null) {
                        field_3043.method_20125(field_3040);
                    }
                    updateFolderButtonStates();
                })
            )
        ).method_46434(10, topY, btnWidth, 20).method_46431();
        this.method_37063(folderAddButton);


        folderDeleteButton = class_4185.method_46430(
            class_2561.method_43470("Delete Folder"),
            button -> handleDeleteFolder()
        ).method_46434(15 + btnWidth, topY, btnWidth, 20).method_46431();
        this.method_37063(folderDeleteButton);

        folderColorButton = class_4185.method_46430(
            class_2561.method_43470("Folder Color"),
            button -> handleFolderColor()
        ).method_46434(20 + 2 * btnWidth, topY, btnWidth, 20).method_46431();
        this.method_37063(folderColorButton);

        folderRenameButton = class_4185.method_46430(
            class_2561.method_43470("Rename Folder"),
            button -> handleRenameFolder()
        ).method_46434(25 + 3 * btnWidth, topY, btnWidth, 20).method_46431();
        this.method_37063(folderRenameButton);

        folderMoveButton = class_4185.method_46430(
            class_2561.method_43470("Move to..."),
            button -> handleMoveServer()
        ).method_46434(field_22789 - btnWidth - 10, topY, btnWidth, 20).method_46431();
        this.method_37063(folderMoveButton);

        // The first rebuild runs the folder-aware list build in ServerSelectionListMixin, so the
        // screen opens in the current folder view.
        if (field_3043 != null && field_3040 != null) {
            field_3043.method_20125(field_3040);
        }
        updateFolderButtonStates();
    }

    @Inject(method = "method_20121", at = @At("TAIL"))
    private void onSelectionChange(CallbackInfo ci) {
        updateFolderButtonStates();
    }

    private void updateFolderButtonStates() {
        if (folderAddButton == null || folderDeleteButton == null || folderMoveButton == null || folderColorButton == null || folderRenameButton == null) return;
        
        boolean insideFolder = !FolderManager.currentFolder.isEmpty();
        class_4267.class_504 selected = field_3043.method_25334();

        // Inside a folder, delete and colour act on currentFolder, so they are always enabled
        // there. At the top level they need a selected FolderEntry.
        if (insideFolder) {
            folderDeleteButton.field_22763 = true;
        } else {
            folderDeleteButton.field_22763 = selected instanceof FolderEntry;
        }

        if (insideFolder) {
            folderColorButton.field_22763 = true;
        } else {
            folderColorButton.field_22763 = selected instanceof FolderEntry;
        }
        // Rename copies delete's state, so it must be set after delete.
        folderRenameButton.field_22763 = folderDeleteButton.field_22763;

        // Move is enabled only when a class_4270 is selected, in either view.
        folderMoveButton.field_22763 = selected instanceof class_4267.class_4270;
    }

    private void handleDeleteFolder() {
        // An empty target means nothing is selected to act on, and no screen opens.
        String targetFolder = "";
        if (!FolderManager.currentFolder.isEmpty()) {
            targetFolder = FolderManager.currentFolder;
        } else {
            class_4267.class_504 selected = field_3043.method_25334();
            if (selected instanceof FolderEntry folderEntry) {
                targetFolder = folderEntry.getFolderName();
            }
        }
        
        if (!targetFolder.isEmpty()) {
            // The lambda needs an effectively final copy of the target.
            String finalTarget = targetFolder;
            class_310.method_1551().method_1507(new FolderDeleteConfirmScreen(
                this,
                finalTarget,
                () -> {
                    // deleteFolder resets currentFolder when it held the deleted folder, so the
                    // rebuild that follows shows the top level.
                    FolderManager.deleteFolder(finalTarget);
                    field_3043.method_20125(field_3040);
                    updateFolderButtonStates();
                }
            ));
        }
    }

    private void handleFolderColor() {
        String targetFolder = "";
        if (!FolderManager.currentFolder.isEmpty()) {
            targetFolder = FolderManager.currentFolder;
        } else {
            class_4267.class_504 selected = field_3043.method_25334();
            if (selected instanceof FolderEntry folderEntry) {
                targetFolder = folderEntry.getFolderName();
            }
        }
        
        if (!targetFolder.isEmpty()) {
            // The cast through Object is needed because the mixin class is not typed as class_500
            // at compile time.
            class_310.method_1551().method_1507(new FolderColorScreen((class_500)(Object)this, targetFolder, () -> {
                if (field_3043 != null && field_3040 != null) {
                    field_3043.method_20125(field_3040);
                }
                updateFolderButtonStates();
            }));
        }
    }

    /**
     * Opens the prompt in rename mode for the open folder, or else the selected folder.
     */
    private void handleRenameFolder() {
        String targetFolder = FolderManager.currentFolder;
        if (targetFolder.isEmpty() && field_3043.method_25334() instanceof FolderEntry folderEntry) {
            targetFolder = folderEntry.getFolderName();
        }
        if (!targetFolder.isEmpty()) {
            class_310.method_1551().method_1507(new FolderPromptScreen(this, "Rename Folder", targetFolder, () -> {
                if (field_3043 != null && field_3040 != null) {
                    field_3043.method_20125(field_3040);
                }
                updateFolderButtonStates();
            }));
        }
    }

    private void handleMoveServer() {
        class_4267.class_504 selected = field_3043.method_25334();
        if (selected instanceof class_4267.class_4270 onlineEntry) {
            class_642 data = onlineEntry.method_20133();
            if (data != null) {
                // field_3761 is passed along with field_3752, and field_3761 is the key
                // FolderManager stores for a server.
                class_310.method_1551().method_1507(new FolderSelectScreen(
                    (class_500)(Object)this,
                    data.field_3752,
                    data.field_3761,
                    () -> {
                        if (field_3043 != null && field_3040 != null) {
                            field_3043.method_20125(field_3040);
                        }
                        updateFolderButtonStates();
                    }
                ));
            }
        }
    }
}
