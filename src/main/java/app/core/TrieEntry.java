package app.core;

import java.util.function.BiConsumer;

/**
 * One entry of a trie walk: the key text reached and its value (-1 when the key has none). Made
 * with a builder, it instead writes map entries to it as "key,value" pairs joined by commas.
 */
public class TrieEntry implements BiConsumer, IntIntProcedure {

    public CharSequence key;
    public int value;
    public final StringBuilder builder;
    public final int mode;

    public TrieEntry() {
        this(null, 0);
    }

    public TrieEntry(StringBuilder builder, int mode) {
        this.builder = builder;
        this.mode = mode;
    }

    /** An int map's entry, written as accept writes it. */
    @Override
    public void execute(int key, int value) {
        accept(key, value);
    }

    @Override
    public void accept(Object k, Object v) {
        if (builder.length() > 0) builder.append(',');
        builder.append(k).append(',').append(v);
    }
}
