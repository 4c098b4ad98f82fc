/*
 * Declares three coroutine state constants, with ordinals 0, 1 and 2.
 */
package app.core;

public enum CoroutineState {
    COROUTINE_SUSPENDED,
    UNDECIDED,
    RESUMED
}
