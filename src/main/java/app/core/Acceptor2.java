/*
 * Declares a single callback, visit, which takes a Placeholder6.
 */
package app.core;

public interface Acceptor2
{
    void visit(Placeholder6 placeholder);
}
