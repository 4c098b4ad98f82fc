package app.core;

/** A default object holding only its owner's id (DefaultObjectFactory kind 2); the factory sets it to TimeSpan.ZERO. */
public final class OwnedRecord {
    public TimeSpan ownerId;
}
