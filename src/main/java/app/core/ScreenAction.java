package app.core;

/**
 * The ROM screen's button actions: kind 3 is the close button (RomSelectScreen.close); kind 6 is
 * its gear icon, which opens the settings screen; kinds 4 and 5 are the two buttons under the ROM
 * list (texts 1162 and 1163), whose actions the code does not hold: they do nothing.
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
        } else if (kind == 6) {
            // The gear (theme mobile-gear-icon) is the one settings control the code holds, and
            // nothing else opens the settings screen (SettingsScreen2, title 1200): it opens it in
            // the ROM screen's place (a choice), and the settings' close leaves the screen under.
            App app = App.instance;
            app.hide();
            app.showDialog(new SettingsScreen2(app));
        }
    }
}
