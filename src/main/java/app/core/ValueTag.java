package app.core;

/**
 * Value type tag, registered by its byte code in {@link #registry}.
 */
public final class ValueTag {

    /** Lookup of every tag by its code. */
    public static final ByteObjectMap registry;

    /** Numeric discriminator for this value type. */
    public final byte code;

    static {
        // Codes 0 through 10 are registered, one tag each; every code fits in a byte.
        final ValueTag[] tags = { new ValueTag(0), new ValueTag(1), new ValueTag(2), new ValueTag(3), new ValueTag(4),
                new ValueTag(5), new ValueTag(6), new ValueTag(7), new ValueTag(8), new ValueTag(9),
                new ValueTag(10) };
        registry = new ByteObjectMap();
        for (ValueTag t : tags.clone()) {
            // Keyed by the byte code, so tags with equal codes would share one entry.
            registry.put(t.code, t);
        }
    }

    public ValueTag(final int code) {
        this.code = (byte) code;
    }
}
