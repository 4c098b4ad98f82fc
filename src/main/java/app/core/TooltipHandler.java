/*
 * Shows and hides a tooltip popup for one anchor view, reacting to long clicks, hover events and
 * detachment. Two static slots coordinate all handlers. sPendingHandler holds the handler whose
 * show runnable is posted after the long-press timeout, and sActiveHandler holds the one whose
 * popup is on screen, so showing one tooltip hides any other. show builds the popup window, places
 * it above or below the anchor and posts a hide runnable; hide removes the window and clears
 * whichever slots point to this handler.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityManager;
import android.widget.TextView;

import com.pokejia.client.R;

import java.lang.reflect.Method;
import java.util.WeakHashMap;

public final class TooltipHandler implements View.OnLongClickListener, View.OnHoverListener, View.OnAttachStateChangeListener
{
    public static TooltipHandler sActiveHandler;
    public static TooltipHandler sPendingHandler;
    public final View mAnchorView;
    /**
     * Anchor point in view coordinates: the view's center after a long click, otherwise the last
     * hover position that was accepted.
     */
    public int mAnchorX;
    public int mAnchorY;
    public boolean mFromTouch;
    /**
     * Minimum hover movement in pixels on either axis before a new position reschedules the
     * tooltip.
     */
    public final int mHoverSlop;
    public FileStore mPopup;
    public final TooltipVisibilityAction mShowRunnable;
    public final TooltipVisibilityAction mHideRunnable;
    public final CharSequence mTooltipText;
    /**
     * When true, the next hover move schedules the tooltip without the slop check; it is set again
     * on hover exit and after hiding.
     */
    public boolean mForceShow;

    public TooltipHandler(final View anchorView, final CharSequence tooltipText) {
        super();
        this.mShowRunnable = new TooltipVisibilityAction(this, 0);
        this.mHideRunnable = new TooltipVisibilityAction(this, 1);
        this.mAnchorView = anchorView;
        this.mTooltipText = tooltipText;
        final ViewConfiguration configuration = ViewConfiguration.get(this.mAnchorView.getContext());
        final Method method = ReflectionCache.cachedMethod;
        // On API 28 and later the slop comes from DeviceCompat; on earlier versions it is half the
        // scaled touch slop, so 8 px gives 4.
        if (Build.VERSION.SDK_INT >= 28) {
            this.mHoverSlop = DeviceCompat.hoverSlop(configuration);
        }
        else {
            this.mHoverSlop = configuration.getScaledTouchSlop() / 2;
        }
        this.mForceShow = true;
        // Registering as the anchor's long-click and hover listener replaces any listeners that
        // were set there before.
        this.mAnchorView.setOnLongClickListener((View.OnLongClickListener)this);
        this.mAnchorView.setOnHoverListener((View.OnHoverListener)this);
    }

    /**
     * Cancels the posted show of the previous pending handler before replacing it, so at most one
     * show is pending; a non-null handler then has its show posted after the long-press timeout.
     */
    public static void setPendingHandler(final TooltipHandler handler) {
        final TooltipHandler pending = TooltipHandler.sPendingHandler;
        if (pending != null) {
            pending.mAnchorView.removeCallbacks(pending.mShowRunnable);
        }
        TooltipHandler.sPendingHandler = handler;
        if (handler != null) {
            final long longPressTimeout = ViewConfiguration.getLongPressTimeout();
            handler.mAnchorView.postDelayed(handler.mShowRunnable, longPressTimeout);
        }
    }

    public final void show(final boolean b) {
        final View anchorView = this.mAnchorView;
        // Returns with no state change when the anchor is not attached to a window.
        if (!anchorView.isAttachedToWindow()) {
            return;
        }
        // Clearing the pending slot and hiding the active tooltip first leaves at most one tooltip
        // on screen.
        setPendingHandler(null);
        if (TooltipHandler.sActiveHandler != null) {
            TooltipHandler.sActiveHandler.hide();
        }
        TooltipHandler.sActiveHandler = this;
        this.mFromTouch = b;
        // A new popup is created on each show and kept in mPopup until hide.
        final FileStore popup = new FileStore(anchorView.getContext(), 1);
        this.mPopup = popup;
        int anchorX = this.mAnchorX;
        final int anchorY = this.mAnchorY;
        final boolean fromTouch = this.mFromTouch;
        if (((View)popup.contentView).getParent() != null && ((View)popup.contentView).getParent() != null) {
            ((WindowManager)((Context)popup.context).getSystemService("window")).removeView((View)popup.contentView);
        }
        ((TextView)popup.messageView).setText(this.mTooltipText);
        final WindowManager.LayoutParams params = (WindowManager.LayoutParams)popup.layoutParams;
        params.token = anchorView.getApplicationWindowToken();
        final int threshold = ((Context)popup.context).getResources()
                .getDimensionPixelOffset(R.dimen.tooltip_precise_anchor_threshold);
        // An anchor narrower than the precise-anchor threshold centers the tooltip on itself and
        // ignores the pointer's x.
        if (anchorView.getWidth() < threshold) {
            anchorX = anchorView.getWidth() / 2;
        }
        int offsetBelow;
        int offsetAbove;
        // For a tall anchor, the tooltip is offset from the pointer's y by the extra offset in
        // both directions; a short anchor uses its own edges, 0 and its height.
        if (anchorView.getHeight() >= threshold) {
            final int extraOffset = ((Context)popup.context).getResources()
                    .getDimensionPixelOffset(R.dimen.tooltip_precise_anchor_extra_offset);
            offsetBelow = anchorY + extraOffset;
            offsetAbove = anchorY - extraOffset;
        }
        else {
            offsetBelow = anchorView.getHeight();
            offsetAbove = 0;
        }
        // Top | center horizontal
        params.gravity = 49;
        // Touch and non-touch use different gaps between the anchor and the tooltip.
        final int tooltipOffset = ((Context)popup.context).getResources()
                .getDimensionPixelOffset(fromTouch ? R.dimen.tooltip_y_offset_touch : R.dimen.tooltip_y_offset_non_touch);
        View rootView = anchorView.getRootView();
        final ViewGroup.LayoutParams rootParams = rootView.getLayoutParams();
        // Unless the root is an application panel, use the hosting activity's decor view
        if (!(rootParams instanceof WindowManager.LayoutParams)
                || ((WindowManager.LayoutParams)rootParams).type != WindowManager.LayoutParams.TYPE_APPLICATION_PANEL) {
            // Walks the ContextWrapper chain until it finds an Activity; if there is none, the
            // anchor's own root view stays in use.
            for (Context context = anchorView.getContext(); context instanceof ContextWrapper; context = ((ContextWrapper)context)
                    .getBaseContext()) {
                if (context instanceof Activity) {
                    rootView = ((Activity)context).getWindow().getDecorView();
                    break;
                }
            }
        }
        // Without a root view, only an error is logged, and the popup is added without computing x
        // and y.
        if (rootView == null) {
            Log.e("TooltipPopup", "Cannot find app view");
        }
        else {
            rootView.getWindowVisibleDisplayFrame((Rect)popup.displayFrame);
            final Rect displayFrame = (Rect)popup.displayFrame;
            // A frame with negative left and top is replaced by the full display below the status
            // bar, whose height is taken as 0 when the system resource is missing.
            if (displayFrame.left < 0 && displayFrame.top < 0) {
                final Resources resources = ((Context)popup.context).getResources();
                final int identifier = resources.getIdentifier("status_bar_height", "dimen", "android");
                final int statusBarHeight = identifier != 0 ? resources.getDimensionPixelSize(identifier) : 0;
                final DisplayMetrics displayMetrics = resources.getDisplayMetrics();
                ((Rect)popup.displayFrame).set(0, statusBarHeight, displayMetrics.widthPixels, displayMetrics.heightPixels);
            }
            rootView.getLocationOnScreen((int[])popup.rootLocation);
            anchorView.getLocationOnScreen((int[])popup.anchorLocation);
            final int[] anchorLocation = (int[])popup.anchorLocation;
            final int[] rootLocation = (int[])popup.rootLocation;
            // Converts the anchor's screen location into coordinates relative to the root view.
            anchorLocation[0] -= rootLocation[0];
            anchorLocation[1] -= rootLocation[1];
            // With horizontal centering, x is an offset from the root's center: an anchor at 100
            // with anchorX 20 in a root 400 wide gives 100 + 20 - 200 = -80.
            params.x = anchorLocation[0] + anchorX - rootView.getWidth() / 2;
            // An unspecified measure spec of size 0 gives the tooltip's natural height, which the
            // choice between above and below needs.
            final int measureSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
            ((View)popup.contentView).measure(measureSpec, measureSpec);
            final int tooltipHeight = ((View)popup.contentView).getMeasuredHeight();
            final int anchorTop = ((int[])popup.anchorLocation)[1];
            final int yAbove = offsetAbove + anchorTop - tooltipOffset - tooltipHeight;
            final int yBelow = anchorTop + offsetBelow + tooltipOffset;
            // For touch, the tooltip goes below only when placing it above would start off the top
            // (yAbove < 0); for hover, it goes below when it fits inside the display frame,
            // otherwise above.
            if (fromTouch ? yAbove < 0 : tooltipHeight + yBelow <= ((Rect)popup.displayFrame).height()) {
                params.y = yBelow;
            }
            else {
                params.y = yAbove;
            }
        }
        ((WindowManager)((Context)popup.context).getSystemService("window"))
                .addView((View)popup.contentView, (WindowManager.LayoutParams)popup.layoutParams);
        // Listening for detachment lets onViewDetachedFromWindow hide the tooltip when the anchor
        // leaves its window.
        anchorView.addOnAttachStateChangeListener((View.OnAttachStateChangeListener)this);
        long n;
        // Hide delay is 2500 ms after a long click; otherwise it is 3000 ms minus the long-press
        // timeout when the low-profile UI flag is set, else 15000 ms minus it, so a 500 ms timeout
        // gives 14500.
        if (this.mFromTouch) {
            n = 2500L;
        }
        else {
            final WeakHashMap map = ViewHelper.sViewPropertyCache;
            if ((anchorView.getWindowSystemUiVisibility() & 0x1) == 0x1) {
                n = 3000L - ViewConfiguration.getLongPressTimeout();
            }
            else {
                n = 15000L - ViewConfiguration.getLongPressTimeout();
            }
        }
        // Any earlier hide is cancelled before posting, so only the latest deadline applies.
        anchorView.removeCallbacks(this.mHideRunnable);
        anchorView.postDelayed(this.mHideRunnable, n);
    }

    /**
     * Only the active handler removes its window and resets its state; any handler also leaves the
     * pending slot if it holds it and cancels its own hide runnable.
     */
    public final void hide() {
        final View anchorView = this.mAnchorView;
        if (TooltipHandler.sActiveHandler == this) {
            TooltipHandler.sActiveHandler = null;
            final FileStore popup = this.mPopup;
            if (popup != null) {
                if (((View)popup.contentView).getParent() != null) {
                    ((WindowManager)((Context)popup.context).getSystemService("window")).removeView((View)popup.contentView);
                }
                this.mPopup = null;
                // Setting mForceShow lets the next hover move schedule a tooltip at any distance
                // from the last point.
                this.mForceShow = true;
                anchorView.removeOnAttachStateChangeListener((View.OnAttachStateChangeListener)this);
            }
            else {
                Log.e("TooltipCompatHandler", "sActiveHandler.mPopup == null");
            }
        }
        if (TooltipHandler.sPendingHandler == this) {
            setPendingHandler(null);
        }
        anchorView.removeCallbacks(this.mHideRunnable);
    }

    @Override
    public final void onViewAttachedToWindow(final View view) {
    }

    @Override
    public final void onViewDetachedFromWindow(final View view) {
        this.hide();
    }

    @Override
    public final boolean onLongClick(final View view) {
        this.mAnchorX = view.getWidth() / 2;
        this.mAnchorY = view.getHeight() / 2;
        this.show(true);
        return true;
    }

    @Override
    public final boolean onHover(final View view, final MotionEvent motionEvent) {
        // While a touch tooltip is showing, hover events are ignored.
        if (this.mPopup != null && this.mFromTouch) {
            return false;
        }
        final AccessibilityManager accessibilityManager = (AccessibilityManager)this.mAnchorView.getContext().getSystemService("accessibility");
        // Hover handling is skipped while accessibility touch exploration is enabled.
        if (!accessibilityManager.isEnabled() || !accessibilityManager.isTouchExplorationEnabled()) {
            switch (motionEvent.getAction()) {
                // ACTION_HOVER_MOVE: on an enabled anchor with no popup, a move beyond the slop on
                // either axis, or the first move after a reset, records the point and schedules
                // the tooltip.
                case 7: {
                    if (this.mAnchorView.isEnabled() && this.mPopup == null) {
                        final int n = (int)motionEvent.getX();
                        final int n2 = (int)motionEvent.getY();
                        if (this.mForceShow || Math.abs(n - this.mAnchorX) > this.mHoverSlop || Math.abs(n2 - this.mAnchorY) > this.mHoverSlop) {
                            this.mAnchorX = n;
                            this.mAnchorY = n2;
                            this.mForceShow = false;
                            setPendingHandler(this);
                            break;
                        }
                        break;
                    }
                    break;
                }
                // ACTION_HOVER_EXIT hides the tooltip and sets mForceShow again.
                case 10: {
                    this.mForceShow = true;
                    this.hide();
                    break;
                }
            }
        }
        // Every path returns false, so the hover event is not consumed.
        return false;
    }
}
