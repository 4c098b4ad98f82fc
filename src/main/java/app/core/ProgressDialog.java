package app.core;

/**
 * The window a ROM import shows while it runs: its title over the bar, which the ROM screen
 * fills as the import reads the file (RomSelectScreen.progressBar).
 */
public class ProgressDialog extends ProgressBar2 {
    /** The window's title text. */
    public final String title;

    public ProgressDialog(String title) {
        this.title = title;
    }
}
