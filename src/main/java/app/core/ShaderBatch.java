package app.core;

/**
 * The sprite atlas's debug outline batch: the atlas makes one and disposes it with itself; it holds
 * no GL objects of its own until something draws with it, so dispose has nothing to free.
 */
public final class ShaderBatch implements Disposable2 {

    @Override
    public void dispose() {
    }
}
