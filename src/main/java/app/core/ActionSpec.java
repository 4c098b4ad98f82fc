package app.core;

/**
 * The kind of session a login action starts; type is the index its users switch on.
 */
public enum ActionSpec {
    DEFAULT,
    PRIMARY,
    ALTERNATE;

    public final int type;

    ActionSpec() {
        this.type = this.ordinal();
    }
}
