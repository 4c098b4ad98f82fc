package app.core;

/**
 * An entry of a ranked listing as ElementComparator kind 10 orders them: by its key's rank
 * (higher first), then disabled before enabled, then entries with order set first.
 */
public final class Listing {
    /** What the entry is ranked by. */
    public Key key;
    /** Set on entries that go before the others of the same rank and state. */
    public boolean order;

    /** The rank and state of a listing entry. */
    public static final class Key {
        public byte rank;
        public boolean enabled;
    }
}
