package app.core;

/**
 * The window the game loop puts up when the session went offline: it shows the session's error by
 * its text number (an id with no text shows as its number).
 */
public final class ErrorDialog extends Widget {
    public final App host;

    public final ErrorCode error;

    /** The error's text, looked up by its number. */
    public final String message;

    public ErrorDialog(App host, ErrorCode error) {
        this.host = host;
        this.error = error == null ? ErrorCode.UNKNOWN : error;
        this.message = Strings2.format(this.error.numericCode);
    }
}
