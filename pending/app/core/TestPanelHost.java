package app.core;

/** The console's "test" panel: a plain widget the test command shows on the root. */
public class TestPanelHost extends Widget {
}
