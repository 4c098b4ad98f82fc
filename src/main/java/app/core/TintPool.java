package app.core;

/**
 * The tint store a TintHolder creates for itself at construction.
 */
public final class TintPool {
}
