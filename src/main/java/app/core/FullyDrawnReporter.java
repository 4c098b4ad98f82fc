/*
 * Adapts an activity to Resettable2: each getPayload call reports the activity as fully drawn and
 * returns null.
 */
package app.core;

import androidx.activity.ComponentActivity;

public final class FullyDrawnReporter implements Resettable2 {
    public final ComponentActivity reporter;

    @Override
    public final Object getPayload() {
        this.reporter.reportFullyDrawn();
        return null;
    }

    public FullyDrawnReporter(ComponentActivity activity) {
        this.reporter = activity;
    }
}
