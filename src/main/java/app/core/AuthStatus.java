/*
 * Declares three status constants: OK, BAD_CONFIG and AUTH_ERROR, with ordinals 0 to 2.
 */
package app.core;

public enum AuthStatus {
    OK,
    BAD_CONFIG,
    AUTH_ERROR;

    private AuthStatus() {
    }
}
