package androidx.lifecycle;

import app.core.Acceptor;
import app.core.LifecycleEvent;
import app.core.LifecycleState;
import app.core.LifecycleOwner;

import java.util.ArrayList;

/**
 * The lifecycle of one owner: its current state, moved by events, and the observers told of each
 * event.
 */
public class LifecycleRegistry {
    public final LifecycleOwner owner;
    public LifecycleState state = LifecycleState.INITIALIZED;
    public final ArrayList observers = new ArrayList();

    public LifecycleRegistry(LifecycleOwner owner) {
        this.owner = owner;
    }

    public void addObserver(Acceptor observer) {
        this.observers.add(observer);
    }

    public void removeObserver(Acceptor observer) {
        this.observers.remove(observer);
    }

    /** Moves to the state the event leads to and tells every observer of the event. */
    public void handleLifecycleEvent(LifecycleEvent event) {
        this.state = event.targetState();
        for (Object observer : new ArrayList(this.observers)) {
            ((Acceptor) observer).accept(this.owner, event);
        }
    }
}
