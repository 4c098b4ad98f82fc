/*
 * Declares no methods; implementing it adds only the type, for instanceof checks.
 */
package app.core;

public interface EffectMarker {
}
