/*
 * Decodes an optional filter entry from a byte reader and hands it to the client session. skipInt
 * reads a presence flag, then a mode byte that indexes ViewMode.VALUES. Depending on the mapped
 * case, it builds a DefaultLevelResult, an IP-range TypedEntry or a network-id TypedEntry into
 * result. apply then stores a non-null result on the connection's session. Each case consumes
 * bytes in a fixed order, so changing any read shifts every later one.
 */
package app.core;

import java.io.Serializable;

public final class FilterParser extends SafeRunnable {

    @Override public final void skipInt() {
        ActionBase skipped;
        // Only a flag of exactly 1 means an entry follows; any other flag value leaves result
        // null.
        boolean hasValue = readFlag() == 1;
        if (hasValue) {
            byte oredered = reader.get();
            // The mode byte is signed, so negative values and values at or beyond VALUES.length
            // both reach the RuntimeException below; for example, byte 5 with three modes gives
            // Could not find 5.
            if (oredered >= 0) {
                ViewMode[] values = ViewMode.VALUES;
                if (oredered < values.length) {
                    ViewMode mode = values[oredered];
                    // The mode is mapped through modeIndex by its code, and a mapped value other
                    // than 1, 2 or 3 yields a null result without reading further.
                    switch (EnumIndexMaps2.modeIndex[mode.code]) {
                        case 1:
                            readHeader();
                            final Integer rangeMin = reader.getInt();
                            final int epsilon = reader.getInt();
                            final int ping = reader.getInt();
                            final String clientName = readString();
                            readHeader();
                            final byte online = readFlag();
                            readHeader();
                            readHeader();
                            skipped = new DefaultLevelResult(rangeMin, epsilon, ping, clientName);
                            break;
                        case 2:
                            readHeader();
                            final IpAddress ipA = readAddress();
                            final IpAddress ipB = readAddress();

                            // Both addresses must report the same getPort value, or the range is
                            // rejected.
                            if (ipA.getPort() != ipB.getPort()) {
                                throw new IllegalArgumentException("Version mismatch while creating ip range");
                            }
                            Serializable ipRange;
                            // A value of 4 builds an Ipv4Range from the two snapshots; any other
                            // value builds an Ipv6Range from getSettings.
                            if (ipA.getPort() == 4) {
                                final Ipv4Address aa = ipA.getSnapshot();
                                final Ipv4Address bb = ipB.getSnapshot();
                                ipRange = new Ipv4Range(aa, bb);
                            } else {
                                final Ipv6Address aa = ipA.getSettings();
                                final Ipv6Address bb = ipB.getSettings();
                                ipRange = new Ipv6Range(aa, bb);
                            }

                            final int epsilon2 = reader.getInt();
                            final int ping2 = reader.getInt();
                            final String clientName2 = readString();
                            readHeader();
                            // Any positive flag byte counts as true here, unlike the exact-1
                            // presence check above.
                            final boolean online2 = readFlag() > 0;
                            readHeader();
                            // Case 2 passes 1 as the last argument and case 3 passes 0; apart from
                            // the first argument, this is the only difference between the two
                            // TypedEntry forms.
                            skipped = new TypedEntry(ipRange, epsilon2, ping2, clientName2, online2, 1);
                            break;
                        case 3:
                            readHeader();
                            final Integer networkId = reader.getInt();
                            final int epsilon3 = reader.getInt();
                            final int ping3 = reader.getInt();
                            final String clientName3 = readString();
                            readHeader();
                            final boolean online3 = readFlag() > 0;
                            readHeader();
                            skipped = new TypedEntry(networkId, epsilon3, ping3, clientName3, online3, 0);
                            break;
                        default:
                            skipped = null;
                            break;
                    }
                    // Both decoded and null entries return here, so only mode bytes that cannot be
                    // resolved reach the throw.
                    result = skipped;
                    return;
                }
            } else {
                ViewMode unknown = ViewMode.UNKNOWN;
            }
            throw new RuntimeException("Could not find " + oredered);
        } else skipped = null;
        result = skipped;
    }

    @Override
    public final void apply() {
        // A null result leaves the session untouched, and connection must be a ClientSession or
        // the cast fails.
        ActionBase result0 = result;
        if (result0 == null) return;
        final ClientSession connection2 = (ClientSession) connection;
        connection2.session.session = result0;
    }

    public ActionBase result;

    /**
     * Reads past a header whose value the filter does not keep. The layout gives its width
     * nowhere; one byte is assumed.
     */
    public final void readHeader() {
        reader.get();
    }

}
