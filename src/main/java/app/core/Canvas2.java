/*
 * Holds a single public long, time, with no behaviour.
 */
package app.core;

public class Canvas2 {
    public long time;
}
