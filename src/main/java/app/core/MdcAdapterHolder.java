/*
 * Picks one shared MappedContext when the class loads: the found provider's adapter, or, after
 * reporting the failure, a no-op AppHelper.
 */
package app.core;


public abstract class MdcAdapterHolder {
    static {
        ViewHost viewHost = LoggerFactory.findProvider();
        if (viewHost != null) {
            mdcAdapter = viewHost.getHud();
        } else {
            CharUtils.report("Failed to find provider.");
            CharUtils.report("Defaulting to no-operation MDCAdapter implementation.");
            mdcAdapter = new AppHelper();
        }
    }

    public static MappedContext mdcAdapter;
}
