package app.core;

/**
 * Adds no members; it only names a LifecycleOwner under this type.
 */
public interface Sink extends LifecycleOwner
{
}
