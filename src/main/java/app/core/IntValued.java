/*
 * A Tag that also exposes an integer through intValue.
 */
package app.core;

public interface IntValued extends Tag {
    int intValue();
}
