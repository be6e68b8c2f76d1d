package net.minecraft;

/** Stand-in for Minecraft's ParticleTypes (class_2398): the one particle the mod shows. */
public final class class_2398 {
    public static final Object field_11211 = "minecraft:happy_villager";
}
