package net.minecraft;

/** Stand-in for Minecraft's BlockItem (class_1747): an item that places a block; here only its kind. */
public class class_1747 extends class_1792 {
    public class_1747(int maxCount) { super(maxCount, false); }
}
