package app.core;

/**
 * Holds the FCD check of the NFC data, wrapped like the other normalization modes and built once
 * at class load.
 */
public abstract class SharedRegistryHolder {
    public static final DataHub registry;

    static {
        registry = new DataHub(30, ComponentHolder.getInstance(ChannelTypes.NFC).emailRfcStrictLc);
    }
}
