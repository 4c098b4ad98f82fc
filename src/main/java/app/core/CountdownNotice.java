package app.core;

import java.time.Duration;

/**
 * A HUD notice counting down (ActionCallback3 case 2 puts it up): its label shows the time left,
 * as h:mm:ss, from the moment it is made until the countdown runs out.
 */
public class CountdownNotice extends Widget {
    /** What the countdown is for, as the server names it. */
    public TimeSpan key;

    /** The time left when the notice was made, and how long the notice stays after that. */
    public Duration remaining;
    public Duration linger;

    /** When the notice was made, in milliseconds. */
    public long madeAt;

    /** The label showing the time left. */
    public TextLabel3 content;

    public CountdownNotice() {
    }

    public CountdownNotice(TimeSpan key, Duration remaining, Duration linger) {
        this.key = key;
        this.remaining = remaining;
        this.linger = linger;
        this.madeAt = System.currentTimeMillis();
        this.content = new TextLabel3();
        addChild(this.content);
    }

    /** Shows the time left now on the label. */
    public void update() {
        if (this.content == null || this.remaining == null) {
            return;
        }
        long left = this.remaining.toMillis() - (System.currentTimeMillis() - this.madeAt);
        this.content.setText3(TimeFormat.formatDuration((int) (Math.max(0L, left) / 1000L), true));
    }
}
