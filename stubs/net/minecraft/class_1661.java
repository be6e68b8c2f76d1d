package net.minecraft;

/** Stand-in for Minecraft's PlayerInventory (class_1661): 36 slots. */
public class class_1661 {
    private final class_1799[] slots = new class_1799[36];

    public class_1661() {
        for (int i = 0; i < slots.length; i++) slots[i] = new class_1799(class_1802.field_8162, 0);
    }

    public int method_5439() { return slots.length; }

    public class_1799 method_5438(int slot) { return slots[slot]; }

    /**
     * Moves the stack's items into stacks of the same item up to the max stack size, then into
     * empty slots; what does not fit stays in the given stack. True when it all fit.
     */
    boolean insert(class_1799 stack) {
        int max = stack.item.method_7882();
        for (int pass = 0; pass < 2; pass++) {
            for (int i = 0; i < slots.length && stack.count > 0; i++) {
                class_1799 slot = slots[i];
                if (pass == 0 && slot.method_7909() == stack.item && slot.count < max) {
                    int moved = Math.min(max - slot.count, stack.count);
                    slot.count += moved;
                    stack.count -= moved;
                } else if (pass == 1 && slot.count <= 0) {
                    slots[i] = new class_1799(stack.item, Math.min(max, stack.count));
                    stack.count -= slots[i].count;
                }
            }
        }
        return stack.count <= 0;
    }
}
