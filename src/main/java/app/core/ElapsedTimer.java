package app.core;

/**
 * A timer measured on some clock: start sets its base, elapsed gives the time since.
 */
public interface ElapsedTimer {
    void start();

    int elapsed();
}
