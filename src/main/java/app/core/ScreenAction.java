package app.core;

/**
 * The ROM screen's button actions: kind 3 is the close button (RomSelectScreen.close); kinds 4
 * and 5 are the two buttons under the ROM list (texts 1162 and 1163), whose actions the code
 * does not hold: they do nothing, as the gear buttons' StaticAction 6 and 7 do.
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
        }
    }
}
