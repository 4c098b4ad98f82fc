/*
 * Declares an abstract subtype of Message2 that adds no members.
 */
package app.core;

public abstract class AbstractPanel2 extends Message2
{
}
