package app.core;

/**
 * Marks a value a waiting continuation can hold that does not mean completion (the active state,
 * a cancel handler, a segment).
 */
public interface StateLabel {
}
