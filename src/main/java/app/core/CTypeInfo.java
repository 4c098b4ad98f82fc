package app.core;

/**
 * Marks a native pointer type that carries the C type it points at.
 */
public interface CTypeInfo {
}
