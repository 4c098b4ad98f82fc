/*
 * Declares three operations: offering an Input, optionally with a ParsedNumber, and closing with
 * one.
 */
package app.core;

public interface NumberParseMatcher {

    public abstract boolean offerTo(Input input, ParsedNumber sentinel);

    public abstract void close(ParsedNumber cause);

    boolean offer(Input item);

}
