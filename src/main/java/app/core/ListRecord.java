package app.core;

/** A default object with no fields of its own, made by DefaultObjectFactory for its kind. */
public final class ListRecord {
}
