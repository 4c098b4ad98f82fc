/*
 * Empty marker interface; implementing it adds no methods or behaviour.
 */
package app.core;

public interface Marker16
{
}
