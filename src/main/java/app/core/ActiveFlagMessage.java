package app.core;

/**
 * Reads a flag and applies it as the client's logged-in state.
 */
public final class ActiveFlagMessage extends Message2 {
    public boolean wasActive;

    @Override public void readFields() {
        // Only exactly 1 counts as active. 0 and any other value mean inactive.
        this.wasActive = this.readUnsignedByte() == 1;
    }

    @Override public void apply() {
        this.getSession().setLoggedIn(this.wasActive);
    }
}
