package androidx.appcompat.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import app.core.ContainerBackgroundDrawable;

/**
 * Holds the action bar (and its context bar) and draws their backgrounds through a
 * ContainerBackgroundDrawable: the split background when this is the split bar, else the
 * background with the stacked one over it when tabs are stacked. While a show or hide animation
 * runs (transitioning) it takes every touch so none reach the bar's views.
 */
public class ActionBarContainer extends FrameLayout {
    public boolean isSplit;
    public Drawable splitBackground;
    public Drawable background;
    public Drawable stackedBackground;
    public boolean isStacked;
    private boolean isTransitioning;

    public ActionBarContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The background given in XML becomes the bar background; the view itself draws through
        // the container drawable.
        this.background = getBackground();
        setBackground(new ContainerBackgroundDrawable(this));
        setWillNotDraw(background == null && stackedBackground == null && splitBackground == null);
    }

    public void setTransitioning(boolean transitioning) {
        this.isTransitioning = transitioning;
        setDescendantFocusability(transitioning ? FOCUS_BLOCK_DESCENDANTS : FOCUS_AFTER_DESCENDANTS);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return isTransitioning || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        super.onTouchEvent(ev);
        // An action bar always eats touch events.
        return true;
    }
}
