package app.core;

/** A joystick's look, as the skin gives it by name: first the travel area's background, second the knob. */
public final class JoystickStyle {
    public RectPainter first;
    public RectPainter second;
}
