package app.core;

/** A view of the session's clock data, made again each time the server sends it (ResourceSection). */
public final class ClockView {
    /** The view of the clock data the server sent last; null until some came. */
    public static volatile ClockView active;

    public final SessionClock clock;

    public ClockView(SessionClock clock) {
        this.clock = clock;
    }
}
