package app.core;

/**
 * A holder answering for the map whose packed position is its status code, while enabled.
 */
public abstract class StatusHolder {
    public boolean enabled;

    /** The packed position of the map this holder was made for. */
    public abstract short getStatusCode();
}
