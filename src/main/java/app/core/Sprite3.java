/*
 * An empty class with no fields or methods, holding no state.
 */
package app.core;

public class Sprite3 {
}
