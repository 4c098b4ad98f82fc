package app.core;

/**
 * A controller that is told when the player acts on a point of the map: the action code, the
 * point, a value and three flags.
 */
public interface TickHandler {
    void onAction(byte action, Vector32 point, int value, boolean first, boolean second, boolean third);
}
