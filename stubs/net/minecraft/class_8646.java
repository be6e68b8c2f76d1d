package net.minecraft;

/** Stand-in for Minecraft's ScoreboardDisplaySlot (class_8646). */
public enum class_8646 {
    /** SIDEBAR */
    field_45157
}
