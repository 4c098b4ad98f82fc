/*
 * Abstract base giving subclasses a float x and y position.
 */
package app.core;

public abstract class PositionedBase {
    public float posX;
    public float posY;
}
