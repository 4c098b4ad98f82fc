package app.core;

/**
 * A scoped IPv6 address: the address with its scope, the interface name or the numeric scope id
 * in decimal.
 */
public final class LabeledInstant extends Ipv6Key {
    /** The IP version. */
    public static final int TYPE = 6;

    public final String scope;

    public LabeledInstant(String scope, long high, long low) {
        super(high, low);
        this.scope = scope;
    }
}
