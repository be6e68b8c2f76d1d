package net.minecraft;

/** Stand-in for Minecraft's PacketCodecs (class_9135): the three codecs the mod's payloads use. */
public final class class_9135 {
    /** VAR_INT */
    public static final class_9139<class_2540, Integer> field_48550 = class_9139.of(class_2540::writeVarInt, class_2540::readVarInt);
    /** DOUBLE */
    public static final class_9139<class_2540, Double> field_48553 = class_9139.of(class_2540::writeDouble, class_2540::readDouble);
    /** STRING (UTF-8) */
    public static final class_9139<class_2540, String> field_48554 = class_9139.of(class_2540::writeString, class_2540::readString);
}
