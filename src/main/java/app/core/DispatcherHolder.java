/*
 * Holds one DataHub built once at class load from 30 and the primary repository of the NFKC
 * ComponentHolder instance.
 */
package app.core;

public abstract class DispatcherHolder {

    public static final DataHub DATA_HUB;

    static {
        PermissionResultContract permissionResultContract = ComponentHolder.SHARED_MAP_HOLDER;
        ModeCharMatcher modeCharMatcher = ComponentHolder.getInstance(NormalizationForms.NFKC).primaryRepository;
        DATA_HUB = new DataHub(30, modeCharMatcher);
    }
}
