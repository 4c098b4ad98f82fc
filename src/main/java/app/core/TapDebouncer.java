package app.core;

import android.view.MotionEvent;
import android.view.View;

/**
 * Reports lifted touches to a {@link FadeView}, marking whether each one
 * followed the previous tap within 300 ms.
 */
public final class TapDebouncer
        implements View.OnTouchListener
{
    public final FadeView tracker;

    public TapDebouncer(
            final FadeView view
    )
    {
        tracker = view;
    }

    @Override
    public final boolean onTouch(
            final View view,
            final MotionEvent event
    )
    {
        // Only lifted touches count. Returning false leaves the event unconsumed.
        if (event.getAction() != MotionEvent.ACTION_UP)
        {
            return false;
        }

        final var v = tracker;

        final var t0 = v.lastTapTime;
        final var now = System.currentTimeMillis();

        // Not a repeat tap when outside the 300 ms window
        if (now - t0 < 0 || now - t0 > 300)
        {
            v.repeatTap = false;
        }

        // onTap sees the flag as the window check left it. Setting it true afterwards makes the
        // next tap a repeat unless that check clears it.
        tracker.onTap();
        tracker.repeatTap = true;
        tracker
                .lastTapTime = System.currentTimeMillis();

        return false;
    }
}
