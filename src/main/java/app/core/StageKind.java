package app.core;

/**
 * A stage's kind; the kind-23 filter of PredicateByKind keeps every stage kind but NONE.
 */
public enum StageKind {
    NONE
}
