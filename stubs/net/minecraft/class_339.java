// Stand-in for Minecraft's clickable widget (Minecraft is not served here): a box with a label that
// takes clicks only while active.
package net.minecraft;

public abstract class class_339 {
    protected final int x;
    protected final int y;
    protected final int width;
    protected final int height;
    private class_2561 message;
    public boolean field_22763 = true;

    protected class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public void method_25355(class_2561 message) {
        this.message = message;
    }

    protected String label() {
        return message.toString();
    }

    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // Any button number counts here, while Minecraft's widget by default takes only the left
        // button.
        if (!field_22763 || mouseX < x || mouseY < y || mouseX >= x + width || mouseY >= y + height) return false;
        onClick(mouseX, mouseY);
        return true;
    }

    protected void onClick(double mouseX, double mouseY) {}

    public boolean mouseReleased(double mouseX, double mouseY, int button) {
        return false;
    }

    protected abstract void render(class_332 graphics, int mouseX, int mouseY);
}
