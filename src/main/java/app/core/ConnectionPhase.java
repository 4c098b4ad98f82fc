/*
 * Declares six connection phase constants, CONNECTING through DISCONNECTED, in this order.
 */
package app.core;

public enum ConnectionPhase
{
    CONNECTING,
    CONNECTED,
    AUTHED,
    READY,
    IN_GAME,
    DISCONNECTED;
}
