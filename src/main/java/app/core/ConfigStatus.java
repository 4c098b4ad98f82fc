/*
 * Two-valued status for a configuration check: OK or BAD_CONFIG.
 */
package app.core;

public enum ConfigStatus {
    OK,
    BAD_CONFIG;

    ConfigStatus() {
    }
}
