package app.core;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Where a transport's events go: the end point (prefix) and key (suffix) that travel with its
 * events as the context's extras, and the payload encodings it accepts.
 */
public final class TransportPayload implements EmptyMarker3 {

    public static final Set supportedEncodings = new HashSet(Arrays.asList(new EncodingName("proto"), new EncodingName("json")));

    public final String prefix;
    public final String suffix;

    public TransportPayload(String prefix, String suffix) {
        this.prefix = prefix;
        this.suffix = suffix;
    }
}
