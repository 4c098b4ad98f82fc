package app.core;

import java.util.function.Consumer;

import org.json.JSONArray;

/**
 * Appends each value it is given to the end of a JSON array, in the order given; the battle
 * export (mode 0, participants) and the action list (mode 1) build their arrays with it.
 */
public final class ArrayAppendConsumer implements Consumer {
    public final JSONArray target;
    public final int mode;

    public ArrayAppendConsumer(JSONArray target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public final void accept(Object value) {
        this.target.put(value);
    }
}
