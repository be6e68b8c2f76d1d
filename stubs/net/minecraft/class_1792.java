package net.minecraft;

import java.util.Arrays;
import java.util.Set;
import java.util.stream.Collectors;

/** Stand-in for Minecraft's Item (class_1792): a max stack size, a name made from its registry id, and whether it is food. */
public class class_1792 {
    private final int maxCount;
    private final boolean food;

    public class_1792(int maxCount, boolean food) {
        this.maxCount = maxCount;
        this.food = food;
    }

    public int method_7882() { return maxCount; }

    /** "Diamond Ore" for minecraft:diamond_ore. */
    public class_2561 method_63680() {
        String path = class_7923.field_41178.method_10221(this).method_12832();
        return class_2561.method_43470(Arrays.stream(path.split("_"))
                .map(w -> Character.toUpperCase(w.charAt(0)) + w.substring(1)).collect(Collectors.joining(" ")));
    }

    public class_9323 method_57347() {
        return new class_9323(food ? Set.of(class_9334.field_50075) : Set.of());
    }
}
