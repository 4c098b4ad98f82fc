package app.core;

public final class SceneLoader extends Message2 {
	
	public SortableEntry[] targets;
	public byte mode;
	/** Work the loader still has to do; ObjectFactory starts it cleared. */
	public Object pending;

	@Override
	public final void readFields() {
		this.mode = buffer.get();
		this.targets = readSegments();
	}

	@Override
	public final void apply() {
		MainHud gui = MainHud.instance;
		// Without a HUD nothing is shown, and the targets loaded in setup go unused.
		if (gui == null) {
			return;
		}
		byte kind = mode;
		SortableEntry[] targets = this.targets;
		// Any open dialog is closed and cleared first, so only one is attached to the HUD.
		if (gui.matchmakingStats != null) {
			gui.matchmakingStats.close();
			gui.matchmakingStats = null;
		}
		// The window is also the HUD's overlay, the one its close action (CleanupRunnable2 0) closes.
		gui.addChild(gui.overlay = gui.matchmakingStats = new MatchmakingStatsFrame(gui, kind, targets));
		gui.matchmakingStats.show();
		// Center the dialog in the viewport
		Widget dlg = gui.matchmakingStats;
		Viewport viewport = AppState.gameLoop.viewport;
		// Integer halves: a 1280-wide view and a 300-wide dialog give x = 640 - 150 = 490.
		int x = (int) viewport.viewWidth / 2 - dlg.width / 2;
		int y = (int) viewport.viewHeight / 2 - dlg.height / 2;
		dlg.setPosition(x, y);
	}
}
