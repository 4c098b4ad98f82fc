package app.core;

/**
 * The loader manager of one lifecycle owner: the owner and the view-model store its loaders are
 * kept in.
 */
public final class SourceBinding {
    public final ViewModelStoreProvider owner;
    public final CacheRegistry store;

    public SourceBinding(ViewModelStoreProvider owner, CacheRegistry store) {
        this.owner = owner;
        this.store = store;
    }
}
