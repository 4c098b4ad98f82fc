package app.core;

/**
 * The sort rank of each simple unit, by its index: units are ordered by rank, then by index.
 * Without category data every unit ranks by its own index.
 */
public final class TypeOrder {

    public static final int[] RANKS = new int[4096];

    static {
        for (int i = 0; i < RANKS.length; i++) {
            RANKS[i] = i;
        }
    }

    private TypeOrder() {
    }
}
