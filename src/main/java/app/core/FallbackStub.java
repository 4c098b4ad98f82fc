/*
 * Final subclass of AbstractStub that adds no members of its own.
 */
package app.core;

public final class FallbackStub extends AbstractStub {
}
