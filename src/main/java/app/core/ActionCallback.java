package app.core;

/**
 * The puzzle screen's actions, by code: 1 (a click on the screen) gives it the focus; 0 (closing
 * confirmed), 2 (its close button) and 3 (solved, once the fade is over) take it off its parent
 * and free the textures it owns.
 */
public final class ActionCallback implements Runnable {
	public final PuzzleScreen screen;
	public final int code;

	public ActionCallback(PuzzleScreen screen, int code) {
		this.screen = screen;
		this.code = code;
	}

	@Override
	public final void run() {
		PuzzleScreen screen = this.screen;
		if (this.code == 1) {
			screen.requestFocus();
			return;
		}
		if (screen.parent != null) {
			screen.parent.removeChild(screen);
			screen.dispose();
		}
	}
}
