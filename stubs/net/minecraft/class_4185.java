/*
 * Draws a flat two-colour box with its label centred and takes no keys, whereas Minecraft's button
 * draws its texture sprites and also fires when Enter or Space is pressed while it has focus.
 */
package net.minecraft;

/** Stand-in for Minecraft's ButtonWidget (class_4185): a labelled box that runs its action when clicked. */
public class class_4185 extends class_339 {
    private final class_4241 onPress;

    private class_4185(int x, int y, int width, int height, class_2561 message, class_4241 onPress) {
        super(x, y, width, height, message);
        this.onPress = onPress;
    }

    public static class_7840 method_46430(class_2561 message, class_4241 onPress) { return new class_7840(message, onPress); }

    @Override
    void onClick() { onPress.onPress(this); }

    @Override
    void render(class_332 g, class_327 textRenderer) {
        g.method_25294(x, y, x + width, y + height, 0xFF202020);
        g.method_25294(x + 1, y + 1, x + width - 1, y + height - 1, 0xFF6F6F6F);
        String label = message.getString();
        g.method_51433(textRenderer, label, x + (width - textRenderer.method_1727(label)) / 2, y + (height - 8) / 2, 0xFFFFFFFF, true);
    }

    @FunctionalInterface
    public interface class_4241 {
        void onPress(class_4185 button);
    }

    /** Stand-in for ButtonWidget.Builder (class_7840). */
    public static class class_7840 {
        private final class_2561 message;
        private final class_4241 onPress;
        private int x, y, width = 150, height = 20;

        class_7840(class_2561 message, class_4241 onPress) {
            this.message = message;
            this.onPress = onPress;
        }

        public class_7840 method_46434(int x, int y, int width, int height) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            return this;
        }

        public class_4185 method_46431() { return new class_4185(x, y, width, height, message, onPress); }
    }
}
