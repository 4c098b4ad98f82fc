package app.core;

/** The console's "test" panel: a plain widget the test command shows on the root. */
public class TestPanelHost extends Widget {
    /** Whether the panel last turned the root's toggle on (TestActionTask 3 flips it and applies it to App). */
    public boolean rootToggled;

    /** Whether the panel last minimized the HUD's shared windows (TestActionTask flips it and applies it to MainHud). */
    public boolean minimized;
}
