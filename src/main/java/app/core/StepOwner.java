package app.core;

/**
 * Something that moves through its items one step at a time (1 forward, -1 back).
 */
public interface StepOwner {
    void step(int delta);
}
