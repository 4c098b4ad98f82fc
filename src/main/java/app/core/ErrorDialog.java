package app.core;

/**
 * The window the game loop puts up when the session went offline: it shows the session's error by
 * its text number (an id with no text shows as its number), and its button goes back to the login.
 */
public final class ErrorDialog extends DisconnectDialog {
    public final App host;

    public final ErrorCode error;

    /** The error's text, looked up by its number. */
    public final String message;

    /**
     * The code pairs none of the server's reasons (ErrorCode) with the dialog's (DisconnectReason),
     * and a reconnect, the button's other way, would leave the session offline (nothing clears
     * offline), so the button takes the way back to the login, as after a kick (a choice).
     */
    public ErrorDialog(App host, ErrorCode error) {
        super(Strings2.format((error == null ? ErrorCode.UNKNOWN : error).numericCode), DisconnectReason.KICKED);
        this.host = host;
        this.error = error == null ? ErrorCode.UNKNOWN : error;
        this.message = this.messageLabel.text.toString();
    }
}
