/*
 * Declares an empty interface, so implementing it requires no methods.
 */
package app.core;

public interface Ticker {
}
