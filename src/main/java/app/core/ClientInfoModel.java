package app.core;

/**
 * A log request's client record: the client type and the Android client details, as
 * ClientInfoEncoder writes them.
 */
public final class ClientInfoModel extends ClientInfo {
    public final AuthProvider clientType;
    public final AbstractHolder2 androidInfo;

    public ClientInfoModel(AuthProvider clientType, AbstractHolder2 androidInfo) {
        this.clientType = clientType;
        this.androidInfo = androidInfo;
    }
}
