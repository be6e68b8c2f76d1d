package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Minecraft's Screen (class_437): a GUI with widget children. A click goes to the child
 * under it and focuses it, typed characters go to the focused text field, other keys to the focused
 * child, and Escape closes the screen when nothing else takes it.
 */
public abstract class class_437 {
    protected final class_2561 title;
    public class_310 field_22787;
    public int field_22789;
    public int field_22790;
    protected class_327 field_22793;
    private final List<class_339> children = new ArrayList<>();

    protected class_437(class_2561 title) { this.title = title; }

    /** Called by class_310.method_1507 when the screen is shown. */
    void init(class_310 client, int width, int height) {
        field_22787 = client;
        field_22789 = width;
        field_22790 = height;
        field_22793 = client.textRenderer;
        children.clear();
        method_25426();
    }

    protected void method_25426() {
    }

    public void method_25419() { field_22787.method_1507(null); }

    protected <T extends class_339> T method_37063(T child) {
        children.add(child);
        return child;
    }

    public boolean method_25402(class_11909 click, boolean doubled) {
        for (class_339 child : children) {
            if (child.isMouseOver(click.comp_4798(), click.comp_4799())) {
                children.forEach(c -> c.method_25365(c == child));
                child.onClick();
                return true;
            }
        }
        children.forEach(c -> c.method_25365(false));
        return false;
    }

    public boolean method_25401(double mouseX, double mouseY, double horizontal, double vertical) { return false; }

    public boolean method_25404(class_11908 input) {
        if (input.comp_4795() == 256) {
            method_25419();
            return true;
        }
        for (class_339 child : children) if (child.method_25370()) return child.keyPressed(input.comp_4795());
        return false;
    }

    /** A typed character, for the focused text field. */
    public boolean charTyped(char c) {
        for (class_339 child : children) {
            if (child.method_25370() && child instanceof class_342 field) {
                field.type(c);
                return true;
            }
        }
        return false;
    }

    public void method_25420(class_332 g, int mouseX, int mouseY, float delta) {
    }

    /** Draws the children. */
    public void method_25394(class_332 g, int mouseX, int mouseY, float delta) {
        for (class_339 child : children) child.render(g, field_22793);
    }

    public boolean method_25421() { return true; }

    /** The background blur pass: the stand-in has no world behind the screen to blur. */
    protected void method_57735(class_332 g) {
    }
}
