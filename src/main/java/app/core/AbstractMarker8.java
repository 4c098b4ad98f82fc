/*
 * Abstract base that implements Marker54 and adds no members.
 */
package app.core;

public abstract class AbstractMarker8 implements Marker54 {
}
