package app.core;

/**
 * Knows which game controller was used last.
 */
public class ControllerHub {
    public AndroidControllerDevice currentController;
}
