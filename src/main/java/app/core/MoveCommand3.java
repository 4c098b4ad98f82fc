/*
 * Runnable that sends the chat command moveto2 with four coordinates and a flags value that the
 * constructor always sets to 0.
 */
package app.core;

public final class MoveCommand3 implements Runnable {
    public final byte fromX;
    public final short fromY;
    public final short toX;
    public final short toY;
    public final byte flags;

    public MoveCommand3(byte startX, short startY, short endX, short endY) {
        fromX = startX;
        fromY = startY;
        toX = endX;
        toY = endY;
        flags = 0;
    }

    @Override
    public final void run() {
        // For coordinates 1, 2, 3 and 4 this sends "//moveto2 1 2 3 4 0".
        AppState.licenseState.sendChat("//moveto2 " + fromX + " " + fromY + " " + toX + " " + toY + " " + flags);
    }
}
