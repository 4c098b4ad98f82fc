/*
 * A Frame2 subtype that adds no fields or methods of its own.
 */
package app.core;

public class SpriteFrame extends Frame2 {
}
