package app.core;

/**
 * Something a timed sequence moves on to its next phase.
 */
public interface StepTarget {
    void advance();
}
