package app.core;

/**
 * An IPv6 address: its sixteen bytes as two big-endian longs, the high eight bytes first.
 */
public class Ipv6Key extends IpAddressKey {
    /** The IP version. */
    public static final int TYPE = 6;

    public final long high;
    public final long low;

    public Ipv6Key(long high, long low) {
        this.high = high;
        this.low = low;
    }
}
