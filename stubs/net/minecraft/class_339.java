package net.minecraft;

/** Stand-in for Minecraft's ClickableWidget (class_339): a box on a screen with a message, which can take a click and focus. */
public abstract class class_339 {
    protected final int x, y, width, height;
    protected final class_2561 message;
    private boolean focused;

    protected class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public boolean method_25370() { return focused; }

    public void method_25365(boolean focused) { this.focused = focused; }

    boolean isMouseOver(double mx, double my) { return mx >= x && my >= y && mx < x + width && my < y + height; }

    abstract void onClick();

    /** A key pressed while focused; a plain widget takes none. */
    boolean keyPressed(int key) { return false; }

    abstract void render(class_332 g, class_327 textRenderer);
}
