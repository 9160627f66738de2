/*
 * Adds drag-and-drop to the mouseReleased handling of class_350 lists, acting only on class_4267
 * lists. Dropping a selected class_4270 onto a FolderEntry moves that server into the folder, and
 * dropping it onto a GoBackEntry removes it from its folder. Dropping a selected FolderEntry onto
 * another FolderEntry swaps their order. After any of these actions the list is rebuilt through
 * method_20125, a sound plays, and the release is cancelled with true, so the original handler
 * does not run. In every other case the original handler runs. The entry under the cursor is found
 * by reflection.
 */
package com.example.client.mixin;

import com.example.client.FolderManager;

import java.lang.reflect.Method;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1109;
import net.minecraft.class_310;
import net.minecraft.class_3417;
import net.minecraft.class_350;
import net.minecraft.class_4267;
import net.minecraft.class_500;
import net.minecraft.class_642;
import net.minecraft.client.gui.screens.multiplayer.FolderEntry;
import net.minecraft.client.gui.screens.multiplayer.GoBackEntry;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Environment(EnvType.CLIENT)
@Mixin(class_350.class)
public abstract class AbstractSelectionListMixin {
    /**
     * Shared by every list instance once found. While the lookup fails the field stays null, so
     * the search is repeated on each release.
     */
    private static Method getEntryAtPositionMethod = null;

    // Finds the entry-at-position method reflectively by its (double, double) signature and its entry return type
    private static Object invokeGetEntryAtPosition(class_350<?> list, double x, double y) {
        try {
            if (getEntryAtPositionMethod == null) {
                for (Method m : class_350.class.getDeclaredMethods()) {
                    Class<?>[] params = m.getParameterTypes();
                    if (params.length == 2 && params[0] == double.class && params[1] == double.class) {
                        // Only a method returning an entry is taken, as the callers test the result
                        // with instanceof; Optional, boolean and void variants are skipped.
                        if (!class_350.class_351.class.isAssignableFrom(m.getReturnType())) {
                            continue;
                        }
                        // The method found may not be public, so access is opened before it is
                        // invoked.
                        m.setAccessible(true);
                        getEntryAtPositionMethod = m;
                        break;
                    }
                }
            }
            if (getEntryAtPositionMethod == null) return null;
            // Any reflection error is printed and yields null, which the callers treat as no entry
            // under the cursor.
            return getEntryAtPositionMethod.invoke(list, x, y);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Inject(method = "mouseReleased", at = @At("HEAD"), cancellable = true)
    private void onMouseReleased(double mouseX, double mouseY, int button, CallbackInfoReturnable<Boolean> cir) {
        // The cast through Object is needed because the mixin class is not typed as class_4267 at
        // compile time.
        if ((Object) this instanceof class_4267 listInstance) {
            Object selected = listInstance.method_25334();
            
            if (selected instanceof class_4267.class_4270 onlineEntry) {
                Object target = invokeGetEntryAtPosition(listInstance, mouseX, mouseY);
                // The rebuild needs the screen's method_2529, so nothing happens unless field_1755
                // of class_310.method_1551() is a class_500.
                if (class_310.method_1551().field_1755 instanceof class_500 screen) {
                    if (target instanceof FolderEntry folderEntry) {
                        class_642 data = onlineEntry.method_20133();
                        // With no data on the entry, nothing is cancelled and the original release
                        // handling runs.
                        if (data != null) {
                            FolderManager.addServerToFolder(folderEntry.getFolderName(), data.field_3761);
                            // Rebuilding the list makes the moved server leave the current view
                            // straight away.
                            listInstance.method_20125(screen.method_2529());
                            class_310.method_1551().method_1483().method_4873(class_1109.method_47978(class_3417.field_15015, 1.0f));
                            // Setting a return value on this cancellable callback also cancels the
                            // original method.
                            cir.setReturnValue(true);
                        }
                    } else if (target instanceof GoBackEntry) {
                        class_642 data = onlineEntry.method_20133();
                        if (data != null) {
                            FolderManager.removeServerFromFolder(data.field_3761);
                            listInstance.method_20125(screen.method_2529());
                            class_310.method_1551().method_1483().method_4873(class_1109.method_47978(class_3417.field_15015, 1.0f));
                            cir.setReturnValue(true);
                        }
                    }
                }
            } 
            else if (selected instanceof FolderEntry folderEntry) {
                Object target = invokeGetEntryAtPosition(listInstance, mouseX, mouseY);
                if (class_310.method_1551().field_1755 instanceof class_500 screen) {
                    if (target instanceof FolderEntry targetFolderEntry) {
                        String folderToMove = folderEntry.getFolderName();
                        String targetFolder = targetFolderEntry.getFolderName();
                        // A folder dropped onto itself falls through to the original handler.
                        if (!folderToMove.equals(targetFolder)) {
                            FolderManager.reorderFolders(folderToMove, targetFolder);
                            listInstance.method_20125(screen.method_2529());
                            class_310.method_1551().method_1483().method_4873(class_1109.method_47978(class_3417.field_15015, 1.0f));
                            cir.setReturnValue(true);
                        }
                    }
                }
            }
        }
    }
}
