package app.core;

import java.io.Serializable;
import java.util.Arrays;

/**
 * An IPv6 address as its 16 bytes, most significant first; one end of an Ipv6Range filter.
 */
public final class Ipv6Address implements Serializable {
    public final byte[] bytes;

    public Ipv6Address(byte[] bytes) {
        if (bytes.length != 16) {
            throw new IllegalArgumentException("An IPv6 address has 16 bytes");
        }
        this.bytes = bytes.clone();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Ipv6Address && Arrays.equals(((Ipv6Address) other).bytes, this.bytes);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(this.bytes);
    }
}
