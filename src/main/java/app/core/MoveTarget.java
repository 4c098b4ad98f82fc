package app.core;

/** Which of a monster's moves a PP-restoring item restores: none, the one chosen, or all of them. */
public enum MoveTarget {
    NONE,
    SINGLE,
    ALL
}
