/*
 * Declares a final subclass of PositionedBase that adds no members.
 */
package app.core;

public final class FallbackCallback extends PositionedBase {
}
