/*
 * Lets the user pick a folder's color with three channel sliders, starting from the color
 * FolderManager already holds for that folder. The sliders only keep their own values. Each frame
 * of method_25394 and the Save button read them through getValue and pack them into one int. Only
 * Save writes the result back to FolderManager and runs the optional callback; Cancel leaves. The
 * preset button fills the sliders from a fixed table in a repeating cycle.
 */
package net.minecraft.client.gui.screens.multiplayer;

import com.example.client.FolderManager;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_357;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_500;

@Environment(EnvType.CLIENT)
public class FolderColorScreen extends class_437 {
    private final class_500 parent;
    private final String folderName;

    /**
     * Created in method_25426 and read by Save, the preset button and every frame of method_25394,
     * so method_25394 relies on method_25426 having run first.
     */
    private ColorSlider rSlider;
    private ColorSlider gSlider;
    private ColorSlider bSlider;

    /**
     * Each row is {name, packed int color}; the cycle button casts column 0 to String and column 1
     * to Integer, so rows must keep that order and those types.
     */
    private static final Object[][] PRESETS = {
            {"Gold", -10496},
            {"Pink", -52276},
            {"Cyan", -16711732},
            {"Purple", -6736897},
            {"Green", -16711834},
            {"Red", -52429}
    };
    /**
     * Index of the preset the next press applies; it is kept across method_25426 calls, though the
     * button's label is rebuilt as "Preset: Cycle" each time.
     */
    private int currentPresetIndex = 0;
    private final Runnable onSaveCallback;

    public FolderColorScreen(class_500 parent, String folderName, Runnable onSaveCallback) {
        super(class_2561.method_43470("Change Folder Color"));
        this.parent = parent;
        this.folderName = folderName;
        this.onSaveCallback = onSaveCallback;
    }

    @Override
    protected void method_25426() {
        int initialColor = FolderManager.getFolderColor(this.folderName);
        // Shifting and then masking with 0xFF picks one 8-bit channel and drops the sign bits of a
        // negative int; e.g. 0xFF3366CC gives red 0x33 = 51, so rInit = 51 / 255.0 = 0.2.
        double rInit = ((initialColor >> 16) & 0xFF) / 255.0;
        double gInit = ((initialColor >> 8) & 0xFF) / 255.0;
        double bInit = (initialColor & 0xFF) / 255.0;

        // Sliders sit left of center: width 800 gives x = 290, and they span to 420, which leaves
        // room for the preview square drawn from 435.
        int sliderX = this.field_22789 / 2 - 110;
        int sliderWidth = 130;

        this.rSlider = new ColorSlider(sliderX, this.field_22790 / 2 - 45, sliderWidth, 20, "Red", rInit);
        this.gSlider = new ColorSlider(sliderX, this.field_22790 / 2 - 20, sliderWidth, 20, "Green", gInit);
        this.bSlider = new ColorSlider(sliderX, this.field_22790 / 2 + 5, sliderWidth, 20, "Blue", bInit);

        this.method_37063(this.rSlider);
        this.method_37063(this.gSlider);
        this.method_37063(this.bSlider);

        this.method_37063(class_4185.method_46430(class_2561.method_43470("Save"), button -> {
            // Truncating value * 255 gives 255 only at 1.0; e.g. 0.999 gives 254.745, stored as
            // 254.
            int r = (int)(this.rSlider.getValue() * 255);
            int g = (int)(this.gSlider.getValue() * 255);
            int b = (int)(this.bSlider.getValue() * 255);
            // Channels land in bits 16–23, 8–15 and 0–7 with the top byte forced to 0xFF; r = 255,
            // g = 128, b = 0 gives 0xFFFF8000.
            int finalColor = 0xFF000000 | (r << 16) | (g << 8) | b;
            FolderManager.setFolderColor(this.folderName, finalColor);
            // The callback is optional; it runs after the color is stored and before method_25419
            // leaves the screen.
            if (this.onSaveCallback != null) this.onSaveCallback.run();
            this.method_25419();
        }).method_46434(this.field_22789 / 2 - 105, this.field_22790 / 2 + 45, 100, 20).method_46431());

        this.method_37063(class_4185.method_46430(class_2561.method_43470("Preset: Cycle"), button -> {
            // Applies the row at the current index, names the button after it, then advances with
            // wraparound: with six rows, index 5 applies the last row and resets to 0.
            int colorVal = (Integer) PRESETS[currentPresetIndex][1];
            String presetName = (String) PRESETS[currentPresetIndex][0];

            double rVal = ((colorVal >> 16) & 0xFF) / 255.0;
            double gVal = ((colorVal >> 8) & 0xFF) / 255.0;
            double bVal = (colorVal & 0xFF) / 255.0;

            // setValue also refreshes each slider's label, so the numbers shown follow the preset.
            this.rSlider.setValue(rVal);
            this.gSlider.setValue(gVal);
            this.bSlider.setValue(bVal);

            button.method_25355(class_2561.method_43470("Preset: " + presetName));
            currentPresetIndex = (currentPresetIndex + 1) % PRESETS.length;
        }).method_46434(this.field_22789 / 2 - 105, this.field_22790 / 2 + 70, 100, 20).method_46431());

        // Cancel stores nothing, because slider movement never writes to FolderManager; only Save
        // does.
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Cancel"), button -> {
            this.method_25419();
        }).method_46434(this.field_22789 / 2 + 5, this.field_22790 / 2 + 57, 100, 20).method_46431());
    }

    @Override
    public void method_25419() {
        if (this.field_22787 != null) {
            this.field_22787.method_1507(this.parent);
        }
    }

    /**
     * Left empty, while method_25394 calls super.method_25420 itself, so the inherited version
     * runs once at the start of the frame, under the box, not through this override.
     */
    @Override
    public void method_25420(class_332 graphics, int mouseX, int mouseY, float partialTick) {}

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        super.method_25420(graphics, mouseX, mouseY, partialTick);

        int boxWidth = 265;
        int boxHeight = 175;
        // Integer division centers the box: width 800 gives x = 400 - 132 = 268.
        int x = this.field_22789 / 2 - (boxWidth / 2);
        int y = this.field_22790 / 2 - 80;

        graphics.method_25294(x, y, x + boxWidth, y + boxHeight, -720433894);

        // Recomputed every frame from the sliders, so the border, folder name and preview follow a
        // drag before anything is saved.
        int r = (int)(this.rSlider.getValue() * 255);
        int g = (int)(this.gSlider.getValue() * 255);
        int b = (int)(this.bSlider.getValue() * 255);
        int currentColor = 0xFF000000 | (r << 16) | (g << 8) | b;

        graphics.method_25294(x, y, x + boxWidth, y + 1, currentColor);
        graphics.method_25294(x, y + boxHeight - 1, x + boxWidth, y + boxHeight, currentColor);
        graphics.method_25294(x, y, x + 1, y + boxHeight, currentColor);
        graphics.method_25294(x + boxWidth - 1, y, x + boxWidth, y + boxHeight, currentColor);

        graphics.method_25300(this.field_22793, "Customize Folder Color", this.field_22789 / 2, y + 8, -2039553);

        graphics.method_25300(this.field_22793, "📁 " + this.folderName, this.field_22789 / 2, y + 22, currentColor);

        int previewX = this.field_22789 / 2 + 35;
        int previewY = this.field_22790 / 2 - 35;
        int previewSize = 50;

        graphics.method_25303(this.field_22793, "Preview:", previewX, previewY - 11, -6250304);

        // The white square is one pixel larger on each side and drawn first, so the color fill on
        // top leaves a 1-pixel frame.
        graphics.method_25294(previewX - 1, previewY - 1, previewX + previewSize + 1, previewY + previewSize + 1, 0xFFFFFFFF);

        graphics.method_25294(previewX, previewY, previewX + previewSize, previewY + previewSize, currentColor);

        // Widgets are drawn last, above the box.
        super.method_25394(graphics, mouseX, mouseY, partialTick);
    }

    @Environment(EnvType.CLIENT)
    private class ColorSlider extends class_357 {
        private final String prefix;

        public ColorSlider(int x, int y, int width, int height, String prefix, double initialValue) {
            super(x, y, width, height, class_2561.method_43470(prefix + ": " + (int)(initialValue * 255)), initialValue);
            this.prefix = prefix;
        }

        @Override
        protected void method_25346() {
            // Uses the same truncation as Save, so the label number matches the channel that would
            // be stored.
            this.method_25355(class_2561.method_43470(this.prefix + ": " + (int)(this.field_22753 * 255)));
        }

        /**
         * Empty: moving a slider changes no other state, and the screen pulls values through
         * getValue.
         */
        @Override
        protected void method_25344() {}

        public void setValue(double newValue) {
            // Written without clamping, so callers pass 0.0–1.0; the preset path always does,
            // since each value is a byte divided by 255.0.
            this.field_22753 = newValue;
            this.method_25346();
        }

        public double getValue() {
            return this.field_22753;
        }
    }
}
