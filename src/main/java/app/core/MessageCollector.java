package app.core;

import java.util.function.BiConsumer;

/**
 * Collects the text of each entry of a trade screen's messages into one block (mode 1: the
 * warnings shown before the trade is confirmed), one entry a line.
 */
public class MessageCollector implements BiConsumer<Object, Object> {
    public MultiSelection owner;

    public int mode;

    public StringBuilder out;

    public MessageCollector() {
    }

    public MessageCollector(MultiSelection owner, int mode, StringBuilder out) {
        this.owner = owner;
        this.mode = mode;
        this.out = out;
    }

    @Override
    public void accept(Object key, Object text) {
        if (text != null) {
            out.append(text).append('\n');
        }
    }
}
