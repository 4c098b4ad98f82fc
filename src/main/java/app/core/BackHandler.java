package app.core;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A back-press callback; only enabled callbacks are offered the press. cancellables undo its
 * registrations, and changeCallback tells the dispatcher when enabled changes.
 */
public abstract class BackHandler {
    public boolean enabled;
    public final CopyOnWriteArrayList cancellables = new CopyOnWriteArrayList();
    public Resettable2 changeCallback;
}
