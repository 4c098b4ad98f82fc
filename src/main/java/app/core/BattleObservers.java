package app.core;

import java.util.ArrayList;
import java.util.function.Consumer;

/** The listeners of a battle unit's shown states (BattleUnit.observers), told each change. */
public final class BattleObservers {
    public final ArrayList<Consumer<BattleProperty>> listeners = new ArrayList<>();

    public void add(Consumer<BattleProperty> listener) {
        listeners.add(listener);
    }

    /** Tells every listener, in the order they were added, that the property changed. */
    public void notifyChanged(BattleProperty property) {
        for (Consumer<BattleProperty> listener : new ArrayList<>(listeners)) {
            listener.accept(property);
        }
    }
}
