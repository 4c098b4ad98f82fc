package app.core;

/**
 * The path along which a transition moves a view between two points; a transition set hands its
 * own to each child it adds.
 */
public abstract class TransitionPath {
}
