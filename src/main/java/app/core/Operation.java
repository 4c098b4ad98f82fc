package app.core;

/**
 * An operation that may hand its work to a delegate; Mapper's kind 6 gives the delegate when one
 * is set and the operation itself otherwise.
 */
public class Operation {
    /** The operation this one hands on to; null when it does the work itself. */
    public Operation delegate;
}
