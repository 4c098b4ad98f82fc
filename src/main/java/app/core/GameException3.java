/*
 * GameException subtype built only from a message string, which is passed to the superclass.
 */
package app.core;

public final class GameException3 extends GameException {
    public GameException3(String msg) { super(msg); }
}
