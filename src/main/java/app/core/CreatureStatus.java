package app.core;

/**
 * What holds a creature apart from its record: locked while a trade, an offer or a listing holds
 * it; active while it is out in use (in battle, following its trainer); final once it may no
 * longer move on (the incubator takes only such creatures, and a release does not count them).
 * The session sets the flags as the server reports them; a creature starts with none.
 */
public final class CreatureStatus {
    public boolean locked;
    public boolean active;
    public boolean settled;

    public boolean isLocked() {
        return this.locked;
    }

    public boolean isActive() {
        return this.active;
    }

    public boolean isFinal() {
        return this.settled;
    }

    /** True while no flag holds the creature. */
    public boolean isEmpty() {
        return !this.locked && !this.active && !this.settled;
    }

    /** True while any flag holds the creature. */
    public boolean isSet() {
        return !isEmpty();
    }
}
