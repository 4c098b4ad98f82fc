package app.core;

import android.view.View;
import android.view.ViewTreeObserver;
import android.view.accessibility.AccessibilityEvent;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Watches the views that carry an accessibility pane title and tells accessibility services
 * when one of them appears or disappears.
 */
public final class PaneTitleListener implements ViewTreeObserver.OnGlobalLayoutListener, View.OnAttachStateChangeListener {
    /** Each watched pane with whether it was showing at the last check. */
    public final WeakHashMap<View, Boolean> panesVisible = new WeakHashMap<>();

    @Override
    public void onGlobalLayout() {
        for (Map.Entry<View, Boolean> entry : panesVisible.entrySet()) {
            View pane = entry.getKey();
            boolean wasVisible = entry.getValue();
            boolean visible = pane.isShown() && pane.getWindowVisibility() == View.VISIBLE;
            if (visible != wasVisible) {
                entry.setValue(visible);
                AccessibilityEvent event = AccessibilityEvent.obtain();
                event.setEventType(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
                event.setContentChangeTypes(visible ? AccessibilityEvent.CONTENT_CHANGE_TYPE_PANE_APPEARED
                        : AccessibilityEvent.CONTENT_CHANGE_TYPE_PANE_DISAPPEARED);
                pane.sendAccessibilityEventUnchecked(event);
            }
        }
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // Marked gone now, as its layouts no longer reach the listener; its next attach announces
        // it again.
        panesVisible.put(view, false);
    }
}
