package app.core;

/**
 * The value ThreadValueComponent hands out; no caller reads anything from it yet.
 */
public final class ThreadValue {
}
