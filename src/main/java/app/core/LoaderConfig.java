/*
 * Holds one shared DataHub, built once at class load with 30 and the NFC component holder's
 * session store.
 */
package app.core;

public abstract class LoaderConfig {
    public static final DataHub DEFAULT_LOADER;

    static {
        PermissionResultContract interner = ComponentHolder.SHARED_MAP_HOLDER;
        StateHolder channelTypes = ChannelTypes.NFC;
        ComponentHolder componentHolder = ComponentHolder.getInstance(channelTypes);
        NormalizingFilter configStore = componentHolder.sessionStore;

        DEFAULT_LOADER = new DataHub(30, configStore);
    }
}
