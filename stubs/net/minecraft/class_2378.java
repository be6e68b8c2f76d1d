package net.minecraft;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for Minecraft's Registry (class_2378): values and their ids, iterated in registration order. */
public class class_2378<T> implements Iterable<T> {
    private final Map<T, class_2960> ids = new LinkedHashMap<>();
    private final Map<class_2960, T> values = new LinkedHashMap<>();

    void register(class_2960 id, T value) {
        ids.put(value, id);
        values.put(id, value);
    }

    public class_2960 method_10221(T value) { return ids.get(value); }

    public class_6880<T> method_47983(T value) { return new class_6880<>(value); }

    /** The value registered under id, or null. */
    public T get(class_2960 id) { return values.get(id); }

    @Override
    public Iterator<T> iterator() { return ids.keySet().iterator(); }
}
