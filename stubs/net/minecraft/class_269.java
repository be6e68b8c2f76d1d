package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for Minecraft's Scoreboard (class_269): objectives, display slots and scores, kept in memory on the server thread. */
public class class_269 {
    private final Map<String, class_266> objectives = new LinkedHashMap<>();
    private final Map<class_8646, class_266> slots = new LinkedHashMap<>();
    private final Map<class_266, Map<String, class_9014>> scores = new LinkedHashMap<>();

    public class_266 method_1170(String name) { return objectives.get(name); }

    public class_266 method_1168(String name, class_274 criterion, class_2561 displayName, class_274.class_275 renderType,
                                 boolean displayAutoUpdate, class_9022 numberFormat) {
        class_266 objective = new class_266(name, criterion, displayName, renderType, displayAutoUpdate, numberFormat);
        objectives.put(name, objective);
        return objective;
    }

    public class_266 method_1189(class_8646 slot) { return slots.get(slot); }

    public void method_1158(class_8646 slot, class_266 objective) { slots.put(slot, objective); }

    public class_9014 method_1180(class_3222 holder, class_266 objective) {
        return scores(objective).computeIfAbsent(holder.method_5820(), k -> new class_9014());
    }

    /** The objective's scores by holder name, in the order they were first set. */
    public Map<String, class_9014> scores(class_266 objective) {
        return scores.computeIfAbsent(objective, k -> new LinkedHashMap<>());
    }
}
