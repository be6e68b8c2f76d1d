package net.minecraft;

/** Stand-in for Minecraft's WorldSavePath (class_5218): a path inside the world folder. */
public record class_5218(String relativePath) {
    /** ROOT: the world folder itself. */
    public static final class_5218 field_24188 = new class_5218(".");
}
