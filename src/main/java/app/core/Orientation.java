/*
 * The two layout directions, horizontal and vertical.
 */
package app.core;

public enum Orientation
{
    HORIZONTAL, VERTICAL;

}
