/*
 * Declares no methods; implementing it adds only this type.
 */
package app.core;

public interface FragmentMarker {
}
