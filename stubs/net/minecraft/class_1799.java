package net.minecraft;

/** Stand-in for Minecraft's ItemStack (class_1799): an item and a count; a stack of 0 or less is empty and reads as air. */
public class class_1799 {
    final class_1792 item;
    int count;

    public class_1799(class_1792 item) { this(item, 1); }

    public class_1799(class_1792 item, int count) {
        this.item = item;
        this.count = count;
    }

    public class_1792 method_7909() { return count <= 0 ? class_1802.field_8162 : item; }

    public int method_7947() { return Math.max(0, count); }

    public void method_7934(int amount) { count -= amount; }

    @Override
    public String toString() { return method_7947() + "x " + class_7923.field_41178.method_10221(method_7909()); }
}
