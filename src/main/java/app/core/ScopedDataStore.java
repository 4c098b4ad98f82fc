/*
 * Context element that links a Connection to an optional parent, forming a chain of nested scopes.
 * updateData walks from this scope up through each parent. It throws IllegalStateException when
 * any scope in the chain already holds the same Connection, so an update cannot nest inside
 * another on one store.
 */
package app.core;

public final class ScopedDataStore implements Keyed {
    public final Connection instance;
    public final ScopedDataStore parent;

    @Override
    public Object fold(Object initial, Combiner operation) { return operation.combine(initial, this);}
    /**
     * get and minusKey delegate key lookup and removal to Clock2 helpers, and plus combines
     * through CombinedContext.
     */
    @Override
    public Keyed get(Marker38 key) { return Clock2.findElement(this, key);}
    @Override
    public ContextElement plus(ContextElement context) {
        GameDataKt.checkNotNullParam(context, "context");
        return CombinedContext.plus(this, context);
    }
    @Override
    public ContextElement minusKey(Marker38 key) {
        return Clock2.resolveElement(this, key);
    }
    /**
     * Every instance reports the same key, AppHelper.nodeDefault.
     */
    @Override
    public Marker38 getKey() { return AppHelper.nodeDefault; }
    public void updateData(Connection candidate) {
        GameDataKt.checkNotNullParam(candidate, "candidate");
        // The comparison is by identity, so an equal but distinct Connection passes.
        if (this.instance == candidate) {
            throw new IllegalStateException(("Calling updateData inside updateData on the same DataStore instance is not supported\nsince updates made in the parent updateData call will not be visible to the nested\nupdateData call. See https://issuetracker.google.com/issues/241760537 for details.").toString());
        } else {
            if (this.parent != null) {
                this.parent.updateData(candidate);
            }
        }
    }
    public ScopedDataStore(ScopedDataStore parent, Connection instance) {
        GameDataKt.checkNotNullParam(instance, "instance");
        this.parent = parent;
        this.instance = instance;
    }
}
