package app.core;

/** The state of a LinkRequestRecord; a new record starts at INITIAL. */
public enum LinkState {
    INITIAL
}
