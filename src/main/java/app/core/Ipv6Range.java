package app.core;

import java.io.Serializable;

/**
 * An IPv6 address range a filter entry covers, from its first to its last address.
 */
public final class Ipv6Range implements Serializable {
    public final Ipv6Address first;
    public final Ipv6Address last;

    public Ipv6Range(Ipv6Address first, Ipv6Address last) {
        this.first = first;
        this.last = last;
    }
}
