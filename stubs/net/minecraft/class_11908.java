package net.minecraft;

/** Stand-in for Minecraft's KeyInput (class_11908): a pressed key's code. */
public record class_11908(int comp_4795) {
}
