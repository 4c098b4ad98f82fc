package app.core;

/**
 * How an Animation2 steps through its frames: once or looping, forwards, backwards, back and
 * forth, or at random.
 */
public enum xe0 {
    NORMAL,
    REVERSED,
    LOOP,
    LOOP_REVERSED,
    LOOP_PINGPONG,
    LOOP_RANDOM
}
