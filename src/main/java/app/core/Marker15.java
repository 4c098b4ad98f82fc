/*
 * Empty interface declaring no methods.
 */
package app.core;

public interface Marker15 {
}
