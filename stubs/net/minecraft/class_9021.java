package net.minecraft;

/** Stand-in for Minecraft's FixedNumberFormat (class_9021): the score is shown as a fixed text. */
public record class_9021(class_2561 text) implements class_9022 {
    @Override
    public class_2561 format(int score) { return text; }
}
