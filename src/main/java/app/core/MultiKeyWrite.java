/*
 * Writes up to three key-to-list pairs into an ObjectStore when a transition is entered, and
 * removes itself as a listener on exit. The constructor fills the primary and tertiary slots from
 * its arguments and leaves the secondary slot null. So onEnter writes only the primary and
 * tertiary pairs, and it skips any pair whose key is null.
 */
package app.core;

import java.util.ArrayList;

public final class MultiKeyWrite extends EventDispatcher2 {

    public final ObjectStore store;
    public final Object primaryKey;
    public final ArrayList primaryValues;
    public final Object secondaryKey;
    public final ArrayList secondaryValues;
    public final Object tertiaryKey;
    public final ArrayList tertiaryValues;

    public MultiKeyWrite(ObjectStore store, Object primaryKey, ArrayList primaryValues, Object secondaryKey, ArrayList secondaryValues) {
        this.store = store;
        this.primaryKey = primaryKey;
        this.primaryValues = primaryValues;
        // The secondary pair stays null here, so its null key makes onEnter skip it. The second
        // key and list passed in go to the tertiary slot instead.
        this.secondaryKey = null;
        this.secondaryValues = null;
        this.tertiaryKey = secondaryKey;
        this.tertiaryValues = secondaryValues;
    }

    @Override
    public final void onEnter(ActionVisitor visitor) {
        ObjectStore targetStore = this.store;
        Object active = this.primaryKey;
        if (active != null) {
            targetStore.setValues(active, this.primaryValues, null);
        }
        Object optional = this.secondaryKey;
        if (optional != null) {
            targetStore.setValues(optional, this.secondaryValues, null);
        }
        Object tertiary = this.tertiaryKey;
        if (tertiary != null) {
            targetStore.setValues(tertiary, this.tertiaryValues, null);
        }
    }

    @Override
    public final void onExit(ActionVisitor visitor) {
        // Exiting only takes this listener off the transition, and no earlier write is undone.
        visitor.removeListener(this);
    }
}
