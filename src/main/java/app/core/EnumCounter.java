package app.core;

/**
 * Counts how often each stat was added (the party summary's perfect values per stat).
 */
public class EnumCounter {
    public final int[] counts = new int[Callback5.values().length];

    public void add(Callback5 kind) {
        counts[kind.ordinal()]++;
    }

    public boolean contains(Callback5 kind) {
        return counts[kind.ordinal()] > 0;
    }

    public int count(Callback5 kind) {
        return counts[kind.ordinal()];
    }
}
