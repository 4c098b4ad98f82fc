/*
 * Steps of connection and authentication progress, from CONNECTING to AUTHED.
 */
package app.core;

public enum AuthState {
   CONNECTING,
   CONNECTED,
   AUTHED_HALF,
   AUTHED;
}
