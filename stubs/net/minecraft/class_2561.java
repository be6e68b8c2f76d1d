package net.minecraft;

/** Stand-in for Minecraft's Text (class_2561): a literal string, with its § formatting codes. */
public record class_2561(String text) {
    public static class_2561 method_43470(String text) { return new class_2561(text); }

    public String getString() { return text; }

    /** The string as a player reads it, without § formatting codes. */
    public String plain() { return text.replaceAll("§.", ""); }
}
