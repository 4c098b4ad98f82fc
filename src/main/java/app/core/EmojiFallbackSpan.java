/*
 * Declares no members; it only adds a distinct type over GrayscaleFilter.
 */
package app.core;

public final class EmojiFallbackSpan extends GrayscaleFilter {
}
