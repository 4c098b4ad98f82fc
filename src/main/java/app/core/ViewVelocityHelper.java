package app.core;

import android.view.View;

/**
 * Utility class for setting frame content velocity on Android views.
 */
public abstract class ViewVelocityHelper {

    /**
     * Sets the frame content velocity on the given view; platforms without the
     * API are ignored.
     *
     * @param container the view to set velocity on
     * @param velocity the velocity value to set
     */
    public static void setContentVelocity(final View container, final float velocity) {
        // LinkageError covers Android versions whose View lacks setFrameContentVelocity; the call
        // then does nothing.
        try {
            container.setFrameContentVelocity(velocity);
        } catch (final LinkageError ignored) {}
    }
}
