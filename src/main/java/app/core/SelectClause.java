package app.core;

/**
 * A clause a select waits on, such as receiving from a channel.
 */
public interface SelectClause {
}
