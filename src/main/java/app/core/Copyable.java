/*
 * Declares a single copy operation returning another Copyable instance.
 */
package app.core;

public interface Copyable
{
    public Copyable copy();
}
