/*
 * Keeps one line of text with no cursor: typing appends at the end, Backspace removes the last
 * character and a click does nothing, whereas Minecraft's text field edits at a movable cursor
 * that a click places.
 */
package net.minecraft;

import java.util.function.Consumer;

/** Stand-in for Minecraft's TextFieldWidget (class_342): one line of text with a max length, a placeholder and a change listener. */
public class class_342 extends class_339 {
    private String text = "";
    private int maxLength = 32;
    private class_2561 placeholder;
    private Consumer<String> changedListener;

    public class_342(class_327 textRenderer, int x, int y, int width, int height, class_2561 message) {
        super(x, y, width, height, message);
    }

    public void method_47404(class_2561 placeholder) { this.placeholder = placeholder; }

    public void method_1880(int maxLength) { this.maxLength = maxLength; }

    public void method_1863(Consumer<String> listener) { this.changedListener = listener; }

    public void method_1852(String text) {
        this.text = text.length() > maxLength ? text.substring(0, maxLength) : text;
        if (changedListener != null) changedListener.accept(this.text);
    }

    /** A typed character, added while there is room. */
    void type(char c) {
        if (text.length() < maxLength) method_1852(text + c);
    }

    /** Backspace (259) deletes the last character. */
    @Override
    boolean keyPressed(int key) {
        if (key != 259 || text.isEmpty()) return false;
        method_1852(text.substring(0, text.length() - 1));
        return true;
    }

    @Override
    void onClick() {
    }

    @Override
    void render(class_332 g, class_327 textRenderer) {
        g.method_25294(x, y, x + width, y + height, method_25370() ? 0xFFFFFFFF : 0xFFA0A0A0);
        g.method_25294(x + 1, y + 1, x + width - 1, y + height - 1, 0xFF000000);
        boolean empty = text.isEmpty() && placeholder != null;
        g.method_51433(textRenderer, empty ? placeholder.getString() : text + (method_25370() ? "_" : ""),
                x + 4, y + (height - 8) / 2, empty ? 0xFF707070 : 0xFFE0E0E0, true);
    }
}
