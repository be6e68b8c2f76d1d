package net.minecraft;

/** Stand-in for Minecraft's DataComponentTypes (class_9334): the one component type the mod asks for. */
public final class class_9334 {
    /** FOOD */
    public static final Object field_50075 = new Object();
}
