package app.core;

// Empty implementation of Tagged4
public final class EmptyCallback implements Tagged4 {

    /**
     * Holds no state and adds no members of its own.
     */
    public EmptyCallback() {
    }
}
