package app.core;

/**
 * The start-up loader's state (AppState.session): ModLoadTask loads the ROM state, mod data and
 * addons, the login screen waits for ready and addonsReady, and an error stops both. Errors go
 * through showError, which logs them, shows the message and marks the loader failed; an error
 * caused by running out of memory is reported once as that and counts as already handled.
 */
public final class ControllerSettings {
    public static final Logger2 logger = LoggerFactory.getLogger(ControllerSettings.class);

    /** Set by finish() once the load task is done. */
    public volatile boolean ready;
    /** Set once addons.pak has been loaded (or was not needed). */
    public volatile boolean addonsReady;
    /** Set by the first reported error; the login screen then shows the error state. */
    public volatile boolean hasError;
    /** Set when every start-up step succeeded. */
    public volatile boolean started;
    /** Set while addons.pak is being read. */
    public volatile boolean loadingAddons;
    /** Claim flags a task takes under this object's lock (DispatchTask16). */
    public boolean pending;
    public boolean closed;
    public boolean claimed;

    /** Starts input with no keys held. */
    public static void resetInput() {
        AppState.networkClient = new KeyMap();
    }

    /** Whether loading may go on: no error has been reported. */
    public boolean isReady() {
        return !this.hasError;
    }

    public boolean verify(boolean strict) {
        return !this.hasError;
    }

    public boolean canContinue() {
        return !this.hasError;
    }

    public boolean isSupported() {
        return !this.hasError;
    }

    /** Whether the app's local storage can be written. */
    public boolean hasStorage() {
        return ((AndroidFileResolver) ServiceRegistry2.renderer).localFile("").isDirectory();
    }

    public void finish() {
        this.ready = true;
    }

    /**
     * True when the error came from running out of memory: that is reported once (as a fatal
     * error) and the caller treats it as handled.
     */
    public boolean isFatal(Throwable error) {
        for (Throwable t = error; t != null; t = t.getCause()) {
            if (t instanceof OutOfMemoryError) {
                if (!this.hasError) {
                    this.showError(error, Strings2.get(MessageKeys.OUT_OF_MEMORY), true);
                }
                return true;
            }
        }
        return false;
    }

    public boolean isKnownError(Throwable error) {
        return this.isFatal(error);
    }

    public boolean shouldIgnore(Throwable error) {
        return this.isFatal(error);
    }

    /** Logs the error, marks the loader failed and shows the message. */
    public void showError(Throwable error, String message, boolean fatal) {
        logger.error(message, error);
        this.hasError = true;
        App app = App.instance;
        if (app != null) {
            app.showMessage(message, null);
        }
    }

    public void reportError(Throwable error, String message, boolean fatal) {
        this.showError(error, message, fatal);
    }
}
