package app.core;

/**
 * Base of the collection helper classes; it adds nothing of its own.
 */
public abstract class CollectionsBase {
}
