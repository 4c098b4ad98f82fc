package app.core;

/**
 * Work run against the event store's database, or on a cursor it returned: apply gets the
 * database or cursor and returns the result.
 */
public interface DbCallback {
    Object apply(Object input);
}
