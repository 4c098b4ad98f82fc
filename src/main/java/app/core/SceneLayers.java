package app.core;

/**
 * The layers shown over the scene (App.scenes): the one active now, null when none. Nothing sets
 * it yet.
 */
public final class SceneLayers {
    public LayerListener activeLayer;
}
