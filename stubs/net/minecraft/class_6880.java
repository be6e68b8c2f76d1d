package net.minecraft;

/** Stand-in for Minecraft's RegistryEntry (class_6880): holds one registry value. */
public record class_6880<T>(T value) {
}
