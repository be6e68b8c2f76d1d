package net.minecraft;

/** Stand-in for Minecraft's ScoreboardObjective (class_266). */
public record class_266(String name, class_274 criterion, class_2561 displayName, class_274.class_275 renderType,
                        boolean displayAutoUpdate, class_9022 numberFormat) {
}
