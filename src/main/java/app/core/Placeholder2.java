/*
 * A final BitFlagSet that adds no members of its own.
 */
package app.core;

public final class Placeholder2 extends BitFlagSet{
}
