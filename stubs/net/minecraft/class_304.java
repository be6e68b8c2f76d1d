package net.minecraft;

/** Stand-in for Minecraft's KeyBinding (class_304): a key code and the presses not yet taken. */
public class class_304 {
    private final int code;
    private int presses;

    public class_304(String translationKey, int code, class_11900 category) {
        this.code = code;
    }

    /** True once for each queued press. */
    public boolean method_1436() {
        if (presses == 0) return false;
        presses--;
        return true;
    }

    public boolean method_1417(class_11908 key) { return key.comp_4795() == code; }

    public void press() { presses++; }

    /** Stand-in for KeyBinding.Category (class_11900). */
    public static final class class_11900 {
        public static final class_11900 field_62556 = new class_11900();
    }
}
