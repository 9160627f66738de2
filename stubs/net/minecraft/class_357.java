// Stand-in for Minecraft's slider (Minecraft is not served here): a click sets the value from the
// pointer's place along it, then applies the value and refreshes the label.
package net.minecraft;

public abstract class class_357 extends class_339 {
    protected double field_22753;

    public class_357(int x, int y, int width, int height, class_2561 message, double value) {
        super(x, y, width, height, message);
        this.field_22753 = value;
    }

    protected abstract void method_25346();

    protected abstract void method_25344();

    @Override
    protected void onClick(double mouseX, double mouseY) {
        field_22753 = Math.max(0.0, Math.min(1.0, (mouseX - (x + 4)) / (width - 8)));
        method_25344();
        method_25346();
    }

    @Override
    protected void render(class_332 graphics, int mouseX, int mouseY) {
        graphics.line(String.format("slider %d %d %d %d \"%s\"", x, y, width, height, label()));
    }
}
