/*
 * Holds one renderable object and has no behaviour of its own.
 */
package app.core;

public class BaseCache2 {
    public Object renderable;
}
