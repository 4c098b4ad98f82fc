package app.core;

/**
 * A float value that a seat's animation moves from; set restarts it at the given value.
 */
public final class FloatTween {
    public float value;

    public void set(float value) {
        this.value = value;
    }
}
