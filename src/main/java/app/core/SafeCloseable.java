package app.core;

/**
 * Marks helpers that hold nothing to release, so they may be dropped at any time without closing.
 */
public interface SafeCloseable {
}
