package app.core;

import java.io.IOException;

/**
 * Writes a log event's network connection info: its network type and mobile subtype.
 */
public final class NetworkConnectionInfoEncoder implements Settings2 {
    public static final NetworkConnectionInfoEncoder INSTANCE = new NetworkConnectionInfoEncoder();
    public static final FieldDescriptor NETWORK_TYPE_KEY = FieldDescriptor.of("networkType");
    public static final FieldDescriptor MOBILE_SUBTYPE_KEY = FieldDescriptor.of("mobileSubtype");

    @Override
    public final void accept(Object obj, Object obj2) throws IOException {
        NetworkConnectionInfo info = (NetworkConnectionInfo) obj;
        StreamWriter streamWriter = (StreamWriter) obj2;
        streamWriter.writeObject(NETWORK_TYPE_KEY, info.networkType);
        streamWriter.writeObject(MOBILE_SUBTYPE_KEY, info.mobileSubtype);
    }
}
