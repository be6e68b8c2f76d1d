package net.minecraft;

import java.awt.Color;
import java.awt.Graphics2D;

/** Stand-in for Minecraft's DrawContext (class_332): fills and text drawn into an image; an item icon is a blank square. */
public class class_332 {
    private final Graphics2D g;

    public class_332(Graphics2D g) { this.g = g; }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        g.setColor(new Color(color, true));
        g.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
    }

    public void method_51433(class_327 textRenderer, String text, int x, int y, int color, boolean shadow) {
        textRenderer.draw(g, text, x, y, color, shadow);
    }

    public void method_51427(class_1799 stack, int x, int y) {
        method_25294(x + 1, y + 1, x + 15, y + 15, 0xFFB0B0B0);
    }
}
