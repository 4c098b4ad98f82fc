/*
 * Three connection states; their ordinals 0, 1 and 2 follow declaration order.
 */
package app.core;

public enum ServerConnectionState {
    CONNECTING,
    CONNECTED,
    AUTHED;

}
