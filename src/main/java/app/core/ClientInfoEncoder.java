/*
 * Writes a ClientInfoModel to a StreamWriter as two named fields, using one shared encoder and
 * field descriptors that are built once at class load.
 */
package app.core;

import java.io.IOException;

public final class ClientInfoEncoder implements Settings2 {

    public static final ClientInfoEncoder INSTANCE;
    public static final FieldDescriptor CLIENT_TYPE_KEY;
    public static final FieldDescriptor CLIENT_INFO_KEY;

    static {
        ClientInfoEncoder newInstance = new ClientInfoEncoder();
        INSTANCE = newInstance;
        FieldDescriptor of0 = FieldDescriptor.of("clientType");
        CLIENT_TYPE_KEY = of0;
        FieldDescriptor of1 = FieldDescriptor.of("androidClientInfo");
        CLIENT_INFO_KEY = of1;
    }

    @Override
    public final void accept(Object raw0, Object raw1) throws IOException {
        // Throws ClassCastException unless given a ClientInfoModel and a StreamWriter.
        ClientInfoModel record = (ClientInfoModel) raw0;
        StreamWriter writer = (StreamWriter) raw1;

        AuthProvider clientType = record.clientType;
        // The fields go out in a fixed order: the client type under clientType first, then the
        // Android info under androidClientInfo.
        writer.writeObject(CLIENT_TYPE_KEY, clientType);
        writer.writeObject(CLIENT_INFO_KEY, record.androidInfo);
    }
}
