/*
 * Contract for building a MeasureUnit from a name string and a value string.
 */
package app.core;

public interface HandleFactory {
    MeasureUnit createHandle(final String name, final String value);
}
