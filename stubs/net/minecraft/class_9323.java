package net.minecraft;

import java.util.Set;

/** Stand-in for Minecraft's ComponentMap (class_9323): the set of component types an item carries. */
public record class_9323(Set<Object> types) {
    public boolean method_57832(Object type) { return types.contains(type); }
}
