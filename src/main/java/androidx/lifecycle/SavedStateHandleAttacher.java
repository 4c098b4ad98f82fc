package androidx.lifecycle;

import app.core.Acceptor;
import app.core.LifecycleEvent;
import app.core.SaveStateHolder;
import app.core.LifecycleOwner;

/**
 * Waits for its owner's ON_CREATE, then stops listening and has the saved-state handles take
 * their saved state back.
 */
public final class SavedStateHandleAttacher implements Acceptor {
    public final SaveStateHolder provider;

    public SavedStateHandleAttacher(SaveStateHolder provider) {
        this.provider = provider;
    }

    @Override
    public void accept(LifecycleOwner source, LifecycleEvent event) {
        if (event != LifecycleEvent.ON_CREATE) {
            throw new IllegalStateException("Next event must be ON_CREATE, it was " + event);
        }
        source.getLifecycle().removeObserver(this);
        this.provider.performRestore();
    }
}
