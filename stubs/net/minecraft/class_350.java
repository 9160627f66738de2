// Stand-in for Minecraft's entry list widget (Minecraft is not served here): rows of one height,
// centred and 305 pixels wide, from the top of the list down; one entry may be selected.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class class_350<E extends class_350.class_351<E>> extends class_339 {
    private static final int ROW_WIDTH = 305;
    private final int itemHeight;
    private final List<E> children = new ArrayList<>();
    protected E selected;

    protected class_350(int x, int y, int width, int height, int itemHeight) {
        super(x, y, width, height, null);
        this.itemHeight = itemHeight;
    }

    public E method_25334() {
        return selected;
    }

    protected void method_25314(Collection<E> entries) {
        children.clear();
        children.addAll(entries);
        if (!children.contains(selected)) selected = null;
    }

    /** The entry whose row holds the point, or null. */
    protected final E method_25308(double mouseX, double mouseY) {
        int left = x + (width - ROW_WIDTH) / 2;
        int index = (int) Math.floor((mouseY - y) / itemHeight);
        if (mouseX < left || mouseX >= left + ROW_WIDTH || index < 0 || index >= children.size()
                || (index + 1) * itemHeight > height) return null;
        return children.get(index);
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        E entry = method_25308(mouseX, mouseY);
        if (entry == null) return false;
        entry.method_25402(mouseX, mouseY, button);
        return true;
    }

    /** The list itself does nothing when the button is let go over it. */
    @Override
    public boolean mouseReleased(double mouseX, double mouseY, int button) {
        return false;
    }

    @Override
    protected void render(class_332 graphics, int mouseX, int mouseY) {
        int left = x + (width - ROW_WIDTH) / 2;
        E hovered = method_25308(mouseX, mouseY);
        for (int i = 0; i < children.size() && (i + 1) * itemHeight <= height; i++) {
            E entry = children.get(i);
            int top = y + i * itemHeight;
            graphics.line(String.format("row %d %d %d %d %d %s%s", i, left, top, ROW_WIDTH, itemHeight,
                    entry.getClass().getSimpleName(), entry == selected ? " selected" : ""));
            entry.method_25343(graphics, i, top, left, ROW_WIDTH, itemHeight, mouseX, mouseY, entry == hovered, 0.0F);
        }
    }

    public abstract static class class_351<E extends class_351<E>> {
        public abstract void method_25343(class_332 graphics, int index, int top, int left, int width, int height,
                int mouseX, int mouseY, boolean hovering, float partialTick);

        public boolean method_25402(double mouseX, double mouseY, int button) {
            return false;
        }
    }
}
