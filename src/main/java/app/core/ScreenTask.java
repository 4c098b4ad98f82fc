package app.core;

/**
 * The shiny encounter screen's deferred actions, chosen by kind: 3 closes the screen (its back
 * action), 4 redraws its creature sprites into their buffers on the render thread.
 */
public final class ScreenTask implements Runnable {
	public final ShinyEncounterScreen screen;
	public final int kind;

	public ScreenTask(ShinyEncounterScreen screen, int kind) {
		this.screen = screen;
		this.kind = kind;
	}

	@Override
	public void run() {
		ShinyEncounterScreen screen = this.screen;
		switch (kind) {
			case 3:
				screen.close();
				break;
			case 4: {
				BoardRenderer[] sprites = screen.pokemonSprites;
				// The screen may have been disposed since this was posted; its sprites are gone then.
				if (sprites != null && !screen.disposed) {
					for (BoardRenderer sprite : sprites) {
						sprite.run();
					}
				}
				break;
			}
			default:
				break;
		}
	}
}
