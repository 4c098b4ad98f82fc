/*
 * Runs a town-map action chosen by kind. Kinds 0 and 1 fire the focused marker's change event, and
 * kind 0 falls back to selecting the current destination when there is no marker. Any other kind
 * cycles floors, but only when the map type is 0.
 */
package app.core;

public final class MessageRunnable implements Runnable {

    public final int kind;
    public final TownMap owner;

    public MessageRunnable(final TownMap owner, final int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default: {
                if (TownMap.getMapType() == 0) {
                    // A floor of 3 or more is set to -1 first, so rebuildMap receives 0. Otherwise
                    // it receives floor + 1, which walks floors 0 through 3 and back.
                    if (this.owner.floor >= 3) {
                        this.owner.floor = -1;
                    }
                    this.owner.rebuildMap(TownMap.getMapType(), this.owner.floor + 1);
                    return;
                }
                return;
            }
            case 1: {
                final Button3 marker = this.owner.focusedMarker;
                if (marker == null) {
                    // Without a focused marker, kind 1 does nothing.
                    break;
                }
                marker.state.dispatchChange();
                return;
            }
            case 0: {
                final Button3 marker = this.owner.focusedMarker;
                if (marker != null) {
                    marker.state.dispatchChange();
                    return;
                }
                this.owner.selectDestination(this.owner.selectedDestination);
            }
        }
    }
}
