package app.core;

/**
 * An IPv4 address: its four bytes packed big-endian into one int.
 */
public final class Ipv4Key extends IpAddressKey {
    /** The IP version. */
    public static final int TYPE = 4;

    public final int value;

    public Ipv4Key(int value) {
        this.value = value;
    }
}
