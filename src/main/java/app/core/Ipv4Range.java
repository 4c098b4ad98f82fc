package app.core;

import java.io.Serializable;

/**
 * An IPv4 address range a filter entry covers, from its first to its last address.
 */
public final class Ipv4Range implements Serializable {
    public final Ipv4Address first;
    public final Ipv4Address last;

    public Ipv4Range(Ipv4Address first, Ipv4Address last) {
        this.first = first;
        this.last = last;
    }
}
