/*
 * Replaces class_4267's method_20125 with a folder-aware build and cancels the original at its
 * head. At the top level it lists one FolderEntry per folder in map order, then each server from
 * the class_641 whose field_3761 is in no folder. Inside a folder it lists a GoBackEntry, then
 * that folder's servers in serverList order. Server entries also go into field_19109. Folder and
 * back entries go only into the list passed to invokeReplaceEntries.
 */
package com.example.client.mixin;

import com.example.client.FolderManager;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_4267;
import net.minecraft.class_500;
import net.minecraft.class_641;
import net.minecraft.class_642;
import net.minecraft.client.gui.screens.multiplayer.FolderEntry;
import net.minecraft.client.gui.screens.multiplayer.GoBackEntry;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_4267.class)
public abstract class ServerSelectionListMixin {
    @Shadow @Final private List<class_4267.class_504> field_19109;
    @Shadow @Final private class_500 field_19108;

    @Inject(method = "method_20125", at = @At("HEAD"), cancellable = true)
    private void onUpdateOnlineServers(class_641 serverList, CallbackInfo ci) {
        class_4267 listInstance = (class_4267) (Object) this;
        // Clearing first stops repeated rebuilds from piling up duplicate server entries.
        this.field_19109.clear();
        List<class_4267.class_504> entries = new ArrayList<>();
        class_310 mc = class_310.method_1551();

        if (FolderManager.currentFolder.isEmpty()) {
            // Top-level view: list all folders
            for (String folderName : FolderManager.folders.keySet()) {
                entries.add(new FolderEntry(mc, folderName, listInstance, field_19108));
            }

            // Add all uncategorized servers
            for (int i = 0; i < serverList.method_2984(); i++) {
                class_642 serverData = serverList.method_2982(i);
                if (!FolderManager.isServerInAnyFolder(serverData.field_3761)) {
                    class_4267.class_4270 serverEntry = OnlineServerEntryInvoker.create(listInstance, field_19108, serverData);
                    this.field_19109.add(serverEntry);
                    entries.add(serverEntry);
                }
            }
        } else {
            // Specific folder view: show "Go Back" button and servers belonging to this folder
            entries.add(new GoBackEntry(mc, listInstance, field_19108));

            List<String> folderIps = FolderManager.folders.get(FolderManager.currentFolder);
            // When currentFolder names no existing folder, only the back entry is shown.
            if (folderIps != null) {
                for (int i = 0; i < serverList.method_2984(); i++) {
                    class_642 serverData = serverList.method_2982(i);
                    if (folderIps.contains(serverData.field_3761)) {
                        class_4267.class_4270 serverEntry = OnlineServerEntryInvoker.create(listInstance, field_19108, serverData);
                        this.field_19109.add(serverEntry);
                        entries.add(serverEntry);
                    }
                }
            }
        }

        ((AbstractSelectionListAccessor) (Object) this).invokeReplaceEntries(entries);
        // Cancelling stops the original method from rebuilding the list over these entries.
        ci.cancel();
    }
}
