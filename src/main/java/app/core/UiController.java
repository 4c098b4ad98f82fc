package app.core;

/**
 * The controller of the creature-box screens: the one instance shown, and the popup it has open
 * (closed once a box action is sent).
 */
public final class UiController {
    public static final Logger3 LOG = LoggerFactory.getLogger(UiController.class);

    public static UiController instance;

    public Widget activePopup;
}
