package app.core;

/**
 * The ROM screen's button actions: kind 3 is the close button (RomSelectScreen.close); kinds 4
 * and 5 are the two buttons under the ROM list (texts 1162 and 1163), whose actions the code
 * does not hold.
 */
public final class ScreenAction implements Runnable {
    public final RomSelectScreen screen;
    public final int kind;

    public ScreenAction(RomSelectScreen screen, int kind) {
        this.screen = screen;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 3) {
            screen.close();
            return;
        }
        throw new UnsupportedOperationException("ROM screen button " + kind + " has no action in this build");
    }
}
