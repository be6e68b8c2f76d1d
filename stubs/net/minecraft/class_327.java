package net.minecraft;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

/** Stand-in for Minecraft's TextRenderer (class_327): measures and draws text with a plain 8-pixel font, § codes left out. */
public class class_327 {
    private static final Font FONT = new Font(Font.SANS_SERIF, Font.PLAIN, 8);
    private final FontMetrics metrics = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics().getFontMetrics(FONT);

    /**
     * Widths come from an AWT sans-serif font, so they differ from the widths of Minecraft's own
     * glyphs.
     */
    public int method_1727(String text) { return metrics.stringWidth(class_2561.method_43470(text).plain()); }

    void draw(Graphics2D g, String text, int x, int y, int color, boolean shadow) {
        String plain = class_2561.method_43470(text).plain();
        g.setFont(FONT);
        if (shadow) {
            g.setColor(new Color((color & 0xFCFCFC) >> 2 | (color & 0xFF000000), true));
            g.drawString(plain, x + 1, y + 1 + metrics.getAscent());
        }
        g.setColor(new Color(color, true));
        g.drawString(plain, x, y + metrics.getAscent());
    }
}
