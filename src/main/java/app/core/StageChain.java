package app.core;

public final class StageChain implements EventHook {
    public final ResourceEntry2[] stages;

    public StageChain(ResourceEntry2[] stages) {
        // The array is stored as given, not copied, so caller changes show through.
        this.stages = stages;
    }
}
