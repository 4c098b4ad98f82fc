package app.core;

public final class ResourceBinder extends LevelScreen {
    public ResourceBinder(byte level) {
        super(level);
    }

    @Override
    public final void initialize() {
        // The world is assigned before delegating, so superclass initialization already sees it.
        PairFactory p = new PairFactory(AppState.prefs.defaultSettings);
        this.world = p;
        super.initialize();
    }
}
