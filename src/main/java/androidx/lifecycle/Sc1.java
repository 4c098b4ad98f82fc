package androidx.lifecycle;

import app.core.Acceptor;
import app.core.LifecycleEvent;
import app.core.LifecycleState;
import app.core.ViewModelStoreProvider;

import java.util.ArrayList;

/**
 * The lifecycle of one owner: its current state, moved by events, and the observers told of each
 * event.
 */
public class Sc1 {
    public final ViewModelStoreProvider owner;
    public LifecycleState state = LifecycleState.INITIALIZED;
    public final ArrayList observers = new ArrayList();

    public Sc1(ViewModelStoreProvider owner) {
        this.owner = owner;
    }

    public void addObserver(Acceptor observer) {
        this.observers.add(observer);
    }

    public void removeObserver(Acceptor observer) {
        this.observers.remove(observer);
    }

    /** Moves to the state the event leads to and tells every observer of the event. */
    public void Bq1(LifecycleEvent event) {
        this.state = event.targetState();
        for (Object observer : new ArrayList(this.observers)) {
            ((Acceptor) observer).accept(this.owner, event);
        }
    }
}
