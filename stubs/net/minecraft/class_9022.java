package net.minecraft;

/** Stand-in for Minecraft's NumberFormat (class_9022): how a score is shown. */
public interface class_9022 {
    class_2561 format(int score);
}
