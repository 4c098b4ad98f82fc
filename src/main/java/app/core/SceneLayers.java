package app.core;

/**
 * The layers shown over the scene (App.scenes): the one active now (the episodes window's,
 * Sorter), null when none.
 */
public final class SceneLayers {
    public LayerListener activeLayer;
}
