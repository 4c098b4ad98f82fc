package app.core;

/**
 * The window telling the player the server ended the session; its button (DispatchTask case 21)
 * closes it and reconnects or returns to login by the reason.
 */
public class DisconnectDialog extends Widget {
}
