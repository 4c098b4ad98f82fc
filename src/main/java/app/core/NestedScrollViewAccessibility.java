/*
 * Accessibility delegate for a NestedScrollView that reports it as a ScrollView and handles page
 * scrolling. Node info offers backward and up actions when the view is scrolled past the top, and
 * forward and down actions when it can still move further. performAccessibilityAction carries
 * these out by one visible page with smooth scrolling. Events carry the current scroll position
 * and range.
 */
package app.core;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;

public final class NestedScrollViewAccessibility extends AccessibilityDelegateCompat {
    @Override // app.core.AccessibilityDelegateCompat
    public final boolean performAccessibilityAction(View view, int action, Bundle arguments) {
        // The base delegate gets first chance, and only actions it does not consume reach the
        // scroll logic.
        if (super.performAccessibilityAction(view, action, arguments)) {
            return true;
        }
        NestedScrollView host = (NestedScrollView) view;
        if (!host.isEnabled()) {
            return false;
        }
        // The page height starts as the view height but uses the on-screen visible rectangle when
        // the view is untransformed, so a partly clipped view pages by what is shown. Example:
        // height 800, visible 500, padding 20 top and 30 bottom gives a page of 450.
        int targetScrollY = host.getHeight();
        Rect r = new Rect();
        if (host.getMatrix().isIdentity() && host.getGlobalVisibleRect(r)) {
            targetScrollY = r.height();
        }
        if (action == 4096) {
            int availableHeight = (targetScrollY - host.getPaddingBottom()) - host.getPaddingTop();
            // The target is clamped to the scroll range; if the view is already at the end,
            // nothing moves and false is returned. Example: scrollY 900, page 450, range 1000
            // gives 1000, a move of 100.
            int newScrollY = Math.min(host.getScrollY() + availableHeight, host.getScrollRange());
            if (newScrollY == host.getScrollY()) {
                return false;
            }
            // The horizontal delta cancels any current X offset, so the view ends at x 0.
            host.smoothScrollBy(0 - host.getScrollX(), newScrollY - host.getScrollY(), true);
            return true;
        } else if (action == 8192 || action == 16908344) {
            int availableHeight2 = (targetScrollY - host.getPaddingBottom()) - host.getPaddingTop();
            // Backward scrolling clamps at 0 instead of at the range.
            int newScrollY2 = Math.max(host.getScrollY() - availableHeight2, 0);
            if (newScrollY2 == host.getScrollY()) {
                return false;
            }
            host.smoothScrollBy(0 - host.getScrollX(), newScrollY2 - host.getScrollY(), true);
            return true;
        } else if (action != 16908346) {
            return false;
        } else {
            int availableHeight3 = (targetScrollY - host.getPaddingBottom()) - host.getPaddingTop();
            int newScrollY3 = Math.min(host.getScrollY() + availableHeight3, host.getScrollRange());
            if (newScrollY3 == host.getScrollY()) {
                return false;
            }
            host.smoothScrollBy(0 - host.getScrollX(), newScrollY3 - host.getScrollY(), true);
            return true;
        }
    }

    @Override // app.core.AccessibilityDelegateCompat
    public final void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(host, event);
        NestedScrollView nsvHost = (NestedScrollView) host;
        event.setClassName(ScrollView.class.getName());
        event.setScrollable(nsvHost.getScrollRange() > 0);
        event.setScrollX(nsvHost.getScrollX());
        event.setScrollY(nsvHost.getScrollY());
        event.setMaxScrollX(nsvHost.getScrollX());
        event.setMaxScrollY(nsvHost.getScrollRange());
    }

    @Override // app.core.AccessibilityDelegateCompat
    public final void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        this.mOriginalDelegate.onInitializeAccessibilityNodeInfo(host, info.info);
        NestedScrollView nsvHost = (NestedScrollView) host;
        info.info.setClassName(ScrollView.class.getName());
        if (nsvHost.isEnabled()) {
            int scrollRange = nsvHost.getScrollRange();
            // With no scroll range, the node gets no scroll actions and is not marked scrollable.
            if (scrollRange > 0) {
                info.info.setScrollable(true);
                if (nsvHost.getScrollY() > 0) {
                    info.addAction(AccessibilityActionCompat.scrollBackwardAction);
                    info.addAction(AccessibilityActionCompat.scrollUpAction);
                }
                if (nsvHost.getScrollY() < scrollRange) {
                    info.addAction(AccessibilityActionCompat.scrollForwardAction);
                    info.addAction(AccessibilityActionCompat.scrollDownAction);
                }
            }
        }
    }
}
