package app.core;

import java.io.Serializable;
import java.util.Arrays;

/**
 * An IPv4 address as its 4 bytes, most significant first; one end of an Ipv4Range filter.
 */
public final class Ipv4Address implements Serializable {
    public final byte[] bytes;

    public Ipv4Address(byte[] bytes) {
        if (bytes.length != 4) {
            throw new IllegalArgumentException("An IPv4 address has 4 bytes");
        }
        this.bytes = bytes.clone();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Ipv4Address && Arrays.equals(((Ipv4Address) other).bytes, this.bytes);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(this.bytes);
    }
}
