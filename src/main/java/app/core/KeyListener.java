package app.core;

/**
 * Something on screen that takes the game's key events; true when it used the key.
 */
public interface KeyListener {
    boolean handleKey(KeyEvent2 event);
}
