package app.core;

/**
 * Callback a tween or timeline fires when one of its events comes due (see BaseTween.fireEvent).
 */
public interface Action2 {
    void invoke();
}
