package app.core;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;

/**
 * Walks a clause check's results (player id to clause to the ids of the monsters that broke it)
 * and files each broken clause under every monster id it names, once per monster.
 */
public final class EntryConsumer implements BiConsumer {
    public final Map target;
    public final int kind;

    public EntryConsumer(Map target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void accept(Object key, Object value) {
        for (Map.Entry entry : (Iterable<Map.Entry>) ((Map) value).entrySet()) {
            for (Object monster : (List) entry.getValue()) {
                List clauses = (List) this.target.computeIfAbsent(monster, k -> new ArrayList());
                if (!clauses.contains(entry.getKey())) {
                    clauses.add(entry.getKey());
                }
            }
        }
    }
}
