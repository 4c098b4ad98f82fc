package app.core;

/**
 * A marker: declares no members.
 */
public interface MarkerInterface2 {
}
