package app.core;

/** The installations service could not register or refresh this installation. */
public class InstallationsException extends Exception {

    public InstallationsException() {
        super("Firebase Installations Service is unavailable.");
    }

    public InstallationsException(String message) {
        super(message);
    }
}
