/*
 * Declares no methods or constants, so implementing it only tags a type.
 */
package app.core;

public interface Marker54 {
}
