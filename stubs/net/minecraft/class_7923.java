package net.minecraft;

/** Stand-in for Minecraft's Registries (class_7923): the item and sound registries. */
public final class class_7923 {
    /** ITEM */
    public static final class_2378<class_1792> field_41178 = new class_2378<>();
    /** SOUND_EVENT */
    public static final class_2378<class_3414> field_41172 = new class_2378<>();

    static {
        class_1802.bootstrap();
    }
}
