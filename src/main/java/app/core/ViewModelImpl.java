/*
 * Observer wrapper whose shouldBeActive always returns true, whatever state the owner is in.
 */
package app.core;

public final class ViewModelImpl extends ObserverWrapper {

    @Override
    public final boolean shouldBeActive() {
        return true;
    }

    public ViewModelImpl(androidx.lifecycle.LiveData owner, CompatWrapper observer) {
        super(owner, observer);
    }
}
