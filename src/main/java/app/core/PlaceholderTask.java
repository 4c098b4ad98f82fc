/*
 * Implements EffectMarker with no members, so instances carry only their type.
 */
package app.core;

public final class PlaceholderTask implements EffectMarker {
}
