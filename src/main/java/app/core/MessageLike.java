package app.core;

/**
 * A protocol message as a value of a message-typed field.
 */
public interface MessageLike {
}
