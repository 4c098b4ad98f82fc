/*
 * Immutable move command that, when run, builds a space-separated "//moveto2" line from its
 * coordinates, facing and running flag and passes it to AppState.licenseState.execute.
 */
package app.core;

public final class MoveToCommand2 implements Runnable {
    public final byte startX;
    public final short startY;
    public final short endX;
    public final short endY;
    public final byte facing;
    public final boolean running;

    public MoveToCommand2(byte startX, short startY, short endX,
                          short endY, byte facing, boolean running) {
        this.startX = startX;
        this.startY = startY;
        this.endX = endX;
        this.endY = endY;
        this.facing = facing;
        this.running = running;
    }

    @Override
    public final void run() {
        // For example, startX 1, startY 2, endX 3, endY 4, facing 0 and running true give
        // "//moveto2 1 2 3 4 0 true", and bytes print as signed decimals.
        AppState.licenseState.execute("//moveto2 " + startX + " " + startY +
                                      " " + endX + " " + endY + " " + facing + " "
                                      + running);
    }
}
