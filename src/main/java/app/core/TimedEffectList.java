package app.core;

import java.util.ArrayList;

public final class TimedEffectList {

    public final Object items;
    public final boolean paused;

    public TimedEffectList() {
        // 20 is only the initial capacity.
        this.items = new ArrayList<BaseTween>(20);
        this.paused = false;
    }

    public final void update(float deltaTime) {
        Object items = this.items;

        int i;
        // Runs backwards so that removing index i does not shift entries not yet visited. An entry
        // that is both active and set to autoStart is dropped and then released.
        for (i = ((ArrayList) items).size() - 1; i >= 0; --i) {
            BaseTween item = (BaseTween) ((ArrayList) items).get(i);
            if (item.isActiveTween() && item.autoStart) {
                ((ArrayList) items).remove(i);
                item.release();
            }
        }

        if (!this.paused) {
            // A negative delta updates the entries in reverse order.
            if (deltaTime >= 0.0F) {
                // The size is read once, so entries added during this pass are first updated on
                // the next call.
                int count = ((ArrayList) items).size();

                for (i = 0; i < count; ++i) {
                    BaseTween t = (BaseTween) ((ArrayList) items).get(i);
                    t.update(deltaTime);
                }
            } else {
                for (i = ((ArrayList) items).size() - 1; i >= 0; --i) {
                    BaseTween t = (BaseTween) ((ArrayList) items).get(i);
                    t.update(deltaTime);
                }
            }
        }
    }

    public TimedEffectList(Object items, boolean paused) {
        this.items = items;
        this.paused = paused;
    }
}
