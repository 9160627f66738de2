/*
 * Asks the user to confirm deleting a folder. Yes runs the caller's deleteAction and then returns
 * to parent; Cancel returns without running it. The screen touches no folder data itself, and what
 * deletion does is up to deleteAction.
 */
package net.minecraft.client.gui.screens.multiplayer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public class FolderDeleteConfirmScreen extends class_437 {
    private final class_437 parent;
    private final String folderName;
    private final Runnable deleteAction;

    public FolderDeleteConfirmScreen(class_437 parent, String folderName, Runnable deleteAction) {
        super(class_2561.method_43470("Delete Folder?"));
        this.parent = parent;
        this.folderName = folderName;
        this.deleteAction = deleteAction;
    }

    @Override
    protected void method_25426() {
        // deleteAction must be non-null and runs before method_25419 hands parent back, so parent
        // is shown only after the action completes.
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Yes, Delete"), button -> {
            this.deleteAction.run();
            this.method_25419();
        }).method_46434(this.field_22789 / 2 - 105, this.field_22790 / 2 + 10, 100, 20).method_46431());

        this.method_37063(class_4185.method_46430(class_2561.method_43470("Cancel"), button -> {
            this.method_25419();
        }).method_46434(this.field_22789 / 2 + 5, this.field_22790 / 2 + 10, 100, 20).method_46431());
    }

    @Override
    public void method_25419() {
        if (this.field_22787 != null) {
            this.field_22787.method_1507(this.parent);
        }
    }

    /**
     * Left empty; method_25394 calls super.method_25420 directly, so the inherited version runs
     * only beneath the box.
     */
    @Override
    public void method_25420(class_332 graphics, int mouseX, int mouseY, float partialTick) {}

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        super.method_25420(graphics, mouseX, mouseY, partialTick);

        int boxWidth = 280;
        int boxHeight = 90;
        // The box is centered: width 854 gives x = 427 - 140 = 287, and the four 1-pixel strips
        // after the fill form its border.
        int x = this.field_22789 / 2 - (boxWidth / 2);
        int y = this.field_22790 / 2 - 45;

        graphics.method_25294(x, y, x + boxWidth, y + boxHeight, -720239094);
        graphics.method_25294(x, y, x + boxWidth, y + 1, -52429);
        graphics.method_25294(x, y + boxHeight - 1, x + boxWidth, y + boxHeight, -52429);
        graphics.method_25294(x, y, x + 1, y + boxHeight, -52429);
        graphics.method_25294(x + boxWidth - 1, y, x + boxWidth, y + boxHeight, -52429);

        graphics.method_25300(this.field_22793, "Are you sure you want to delete folder '" + this.folderName + "'?", this.field_22789 / 2, y + 12, -52429);
        graphics.method_25300(this.field_22793, "Servers inside will be moved back to the main list.", this.field_22789 / 2, y + 27, -6250304);

        // Buttons sit at height / 2 + 10, inside the box's lower half, and are drawn last so they
        // appear over it.
        super.method_25394(graphics, mouseX, mouseY, partialTick);
    }
}
