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
        this.state = targetState(event);
        for (Object observer : new ArrayList(this.observers)) {
            ((Acceptor) observer).accept(this.owner, event);
        }
    }

    /** ON_STOP leads back to CREATED and ON_PAUSE to STARTED; ON_ANY has no state. */
    public static LifecycleState targetState(LifecycleEvent event) {
        switch (event) {
            case ON_CREATE:
            case ON_STOP:
                return LifecycleState.CREATED;
            case ON_START:
            case ON_PAUSE:
                return LifecycleState.STARTED;
            case ON_RESUME:
                return LifecycleState.RESUMED;
            case ON_DESTROY:
                return LifecycleState.DESTROYED;
            default:
                throw new IllegalArgumentException(event + " has no target state");
        }
    }
}
