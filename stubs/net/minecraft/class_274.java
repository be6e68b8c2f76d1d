package net.minecraft;

/** Stand-in for Minecraft's ScoreboardCriterion (class_274) and its RenderType (class_275). */
public final class class_274 {
    /** DUMMY */
    public static final class_274 field_1468 = new class_274();

    public enum class_275 {
        /** INTEGER */
        field_1472
    }
}
