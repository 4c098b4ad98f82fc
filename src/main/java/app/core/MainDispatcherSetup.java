/*
 * Sets MAIN_DELAY to 0 in a static initializer, then reads the kotlinx.coroutines.main.delay
 * system property and treats a SecurityException as if the property were unset.
 */
package app.core;

public abstract class MainDispatcherSetup {
    public static final int MAIN_DELAY;

    static {
        MAIN_DELAY = 0;
        String property;
        int i = CpuInfo.PROCESSOR_COUNT;
        try {
            property = System.getProperty("kotlinx.coroutines.main.delay");
        } catch (SecurityException e) {
            property = null;
        }
        // Only text that parseBoolean reads as true ("true", ignoring case) takes this branch;
        // null or any other text takes the else branch.
        if (property != null && Boolean.parseBoolean(property)) {
            DefaultDispatcher platform = Default.defaultMode;
            AbstractNode mainDispatcher = MainDispatcherLoader.mainDispatcher;
            // This cast throws ClassCastException during class initialization if the loaded main
            // dispatcher is not a MainDispatcherBase.
            MainDispatcherBase dispatcherBase = ((MainDispatcherBase) mainDispatcher).inner;
            if (!(mainDispatcher instanceof Marker14)) {
                NoMainDispatcher fallback = NoMainDispatcher.INSTANCE;
            } else {
                Marker14 marker = (Marker14) mainDispatcher;
            }
        } else {
            NoMainDispatcher fallback = NoMainDispatcher.INSTANCE;
        }
    }
}
