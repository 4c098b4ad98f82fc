package app.core;

/**
 * The look of a button-like widget: a background skin for each state (default, pressed, active,
 * focused, in transition and their pressed forms) and how far its content shifts while idle,
 * pressed or active. A skin left null falls back as StyledWidget.selectSkin decides.
 */
public class StyleSet {
    public RectPainter defaultSkin;
    public RectPainter pressedSkin;
    public RectPainter activeSkin;
    public RectPainter activePressedSkin;
    public RectPainter focusedSkin;
    public RectPainter focusedPressedSkin;
    public RectPainter transitionSkin;
    public RectPainter transitionPressedSkin;
    public float idleOffsetX;
    public float idleOffsetY;
    public float pressedOffsetX;
    public float pressedOffsetY;
    public float activeOffsetX;
    public float activeOffsetY;

    public StyleSet() {
    }

    /** The default, pressed and active skins; the others stay null. */
    public StyleSet(RectPainter defaultSkin, RectPainter pressedSkin, RectPainter activeSkin) {
        this.defaultSkin = defaultSkin;
        this.pressedSkin = pressedSkin;
        this.activeSkin = activeSkin;
    }

    /** A copy sharing the other's skins. */
    public StyleSet(StyleSet other) {
        this.defaultSkin = other.defaultSkin;
        this.pressedSkin = other.pressedSkin;
        this.activeSkin = other.activeSkin;
        this.activePressedSkin = other.activePressedSkin;
        this.focusedSkin = other.focusedSkin;
        this.focusedPressedSkin = other.focusedPressedSkin;
        this.transitionSkin = other.transitionSkin;
        this.transitionPressedSkin = other.transitionPressedSkin;
        this.idleOffsetX = other.idleOffsetX;
        this.idleOffsetY = other.idleOffsetY;
        this.pressedOffsetX = other.pressedOffsetX;
        this.pressedOffsetY = other.pressedOffsetY;
        this.activeOffsetX = other.activeOffsetX;
        this.activeOffsetY = other.activeOffsetY;
    }
}
