/*
 * Abstract type that adds no members to CounterHolder.
 */
package app.core;

public abstract class AbstractEntry2 extends CounterHolder {}
