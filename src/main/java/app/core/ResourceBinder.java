/*
 * A level screen that installs a PairFactory built from the stored archive as its world.
 */
package app.core;

public final class ResourceBinder extends LevelScreen {
    public ResourceBinder(byte level) {
        super(level);
    }

    @Override
    public final void init() {
        PairFactory p = new PairFactory(AppState.prefs.archive);
        // Set before super.init(), so the base init already sees this world.
        this.world = p;
        super.init();
    }
}
