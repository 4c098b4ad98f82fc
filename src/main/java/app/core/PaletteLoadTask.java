/*
 * Captures the arguments of one PaletteState load so it can run later as a Runnable. run passes
 * them to owner.load along with the primary resource, looked up from AppState.levelInfo when run
 * executes rather than at construction.
 */
package app.core;

public final class PaletteLoadTask implements Runnable {
	public final PaletteState owner;
	public final Material target;
	public final AnimModel source;
	public final int rowIndex, colIndex;
	public final int level;

	public PaletteLoadTask(PaletteState owner, Material target, AnimModel source, int rowIndex, int colIndex, int level) {
		this.owner = owner;
		this.target = target;
		this.source = source;
		this.rowIndex = rowIndex;
		this.colIndex = colIndex;
		this.level = level;
	}

	@Override 
	public final void run() {
		this.owner.load(AppState.levelInfo.findPrimaryResource(), this.rowIndex, this.colIndex, this.level, this.target, this.source);
	}
}
