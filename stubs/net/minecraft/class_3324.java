package net.minecraft;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/** Stand-in for Minecraft's PlayerManager (class_3324): the players online. */
public class class_3324 {
    private final List<class_3222> players = new CopyOnWriteArrayList<>();

    public class_3222 method_14602(UUID uuid) {
        return players.stream().filter(p -> p.method_5667().equals(uuid)).findFirst().orElse(null);
    }

    public List<class_3222> method_14571() { return players; }

    /** The online player of that name, or null. */
    public class_3222 byName(String name) {
        return players.stream().filter(p -> p.method_5820().equals(name)).findFirst().orElse(null);
    }
}
