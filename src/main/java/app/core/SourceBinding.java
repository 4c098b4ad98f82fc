package app.core;

/**
 * The loader manager of one lifecycle owner: the owner and the view-model store its loaders are
 * kept in.
 */
public final class SourceBinding {
    public final LifecycleOwner owner;
    public final CacheRegistry store;

    public SourceBinding(LifecycleOwner owner, CacheRegistry store) {
        this.owner = owner;
        this.store = store;
    }
}
