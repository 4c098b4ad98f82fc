/*
 * Creates one shared DataHub at class load from 30 and the NFKC holder's sessionStore.
 */
package app.core;

public abstract class SharedConfig {
    public static final DataHub sharedInstance;

    static {
        PermissionResultContract contract = ComponentHolder.SHARED_MAP_HOLDER;
        sharedInstance = new DataHub(30, ComponentHolder.getInstance(NormalizationForms.NFKC).sessionStore);
    }
}
