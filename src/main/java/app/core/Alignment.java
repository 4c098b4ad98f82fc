/*
 * Lists three alignment choices: NONE, LEFT and RIGHT.
 */
package app.core;

public enum Alignment {
    NONE,
    LEFT,
    RIGHT
}
