package app.core;

public abstract class SharedConfig {
    public static final DataHub sharedInstance;

    static {
        PermissionResultContract contract = ComponentHolder.contract;
        // Created once during class initialization and shared by every reader of sharedInstance.
        sharedInstance = new DataHub(ComponentHolder.getInstance(NormalizationForms.NFKC).sessionStore);
    }
}
