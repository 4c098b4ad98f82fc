/*
 * Element of a context that can report a Marker38 key.
 */
package app.core;

public interface Keyed extends ContextElement
{
    Marker38 getKey();
}
