package app.core;

/**
 * A view-model store that carries one flag fixed when it is made.
 */
public final class FlaggedStore extends ObservableStore {
    public final boolean flag;

    public FlaggedStore(boolean flag) {
        this.flag = flag;
    }
}
