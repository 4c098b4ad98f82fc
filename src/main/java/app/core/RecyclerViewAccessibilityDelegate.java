/*
 * Accessibility delegate for a RecyclerView that exposes page scrolling and grid size to
 * accessibility services. Node info setup advertises only the scroll directions the view can still
 * move in, and reports row and column counts from the layout manager. performAccessibilityAction
 * carries those actions out by smooth-scrolling one page. Both methods skip their extra work while
 * adapter updates are pending or no layout manager is set.
 */
package app.core;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerViewAccessibilityDelegate extends AccessibilityDelegateCompat
{
    public final RecyclerView recyclerView;
    public RecyclerAccessibilityDelegate accessibilityDelegate;

    public RecyclerViewAccessibilityDelegate(RecyclerView recyclerView)
    {
        this.recyclerView = recyclerView;
        // The field is still null here, so construction creates a new
        // RecyclerAccessibilityDelegate bound to this delegate.
        RecyclerAccessibilityDelegate accDelegate = this.accessibilityDelegate;
        if (accDelegate == null)
        {
            accDelegate = new RecyclerAccessibilityDelegate(this);
        }
        this.accessibilityDelegate = accDelegate;
    }

    @Override
    public final boolean performAccessibilityAction(final View host, final int action, final Bundle args)
    {
        // An action the base delegate handles is not turned into a scroll.
        boolean superResult = super.performAccessibilityAction(host, action, args);
        boolean result;
        if (superResult)
        {
            result = true;
        }
        else
        {
            RecyclerView recyclerView = this.recyclerView;
            // Returns false when adapter updates are pending or there is no layout manager.
            if (recyclerView.hasPendingAdapterUpdates() || recyclerView.getLayoutManager() == null)
            {
                result = false;
            }
            else
            {
                ChildPositions layoutManager = recyclerView.getLayoutManager();
                RecyclerView rv = layoutManager.recyclerView;
                Recycler recycler = rv.mRecycler;

                int dy;
                int dx;
                // 4096 scrolls forward by one page, 8192 scrolls backward.
                switch (action)
                {
                    case 4096:
                        // A page is the layout manager's size less its padding on that axis:
                        // height 800 with top padding 20 and bottom padding 30 gives dy 750, or
                        // -750 backward. An axis that cannot scroll in that direction contributes
                        // 0.
                        dy = rv.canScrollVertically(1) ? layoutManager.height - layoutManager.getPaddingTop() - layoutManager.getPaddingBottom() : 0;
                        dx = layoutManager.recyclerView.canScrollHorizontally(1) ? layoutManager.width - layoutManager.getPaddingLeft() - layoutManager.getPaddingRight() : 0;
                        break;
                    case 8192:
                        dy = rv.canScrollVertically(-1) ? -(layoutManager.height - layoutManager.getPaddingTop() - layoutManager.getPaddingBottom()) : 0;
                        dx = layoutManager.recyclerView.canScrollHorizontally(-1) ? -(layoutManager.width - layoutManager.getPaddingLeft() - layoutManager.getPaddingRight()) : 0;
                        break;
                    default:
                        dy = 0;
                        dx = 0;
                }

                // Unknown actions, and lists that cannot move in the requested direction on either
                // axis, report failure without scrolling.
                if (dy == 0 && dx == 0)
                {
                    result = false;
                }
                else
                {
                    layoutManager.recyclerView.smoothScrollBy(dx, dy, true);
                    result = true;
                }
            }
        }

        return result;
    }

    @Override
    public final void onInitializeAccessibilityEvent(final View host, final AccessibilityEvent event)
    {
        super.onInitializeAccessibilityEvent(host, event);
        // Only the RecyclerView host is handed to the layout manager, and not while adapter updates are pending.
        if (host instanceof RecyclerView && !this.recyclerView.hasPendingAdapterUpdates())
        {
            RecyclerView hostView = (RecyclerView) host;
            if (hostView.getLayoutManager() != null)
            {
                hostView.getLayoutManager().onInitializeAccessibilityEvent(event);
            }
        }
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(final View host, final AccessibilityNodeInfoCompat info)
    {
        // The original platform delegate fills in the unwrapped node info first, and the steps
        // below add actions and collection info to it.
        View.AccessibilityDelegate delegate = this.mOriginalDelegate;
        AccessibilityNodeInfo nodeInfo = info.info;
        delegate.onInitializeAccessibilityNodeInfo(host, nodeInfo);
        RecyclerView rv = this.recyclerView;
        if (!rv.hasPendingAdapterUpdates())
        {
            if (rv.getLayoutManager() != null)
            {
                ChildPositions layoutManager = rv.getLayoutManager();
                RecyclerView parent = layoutManager.recyclerView;
                Recycler recycler = parent.mRecycler;
                // Only directions the view can scroll are advertised, which matches what
                // performAccessibilityAction can carry out.
                if (parent.canScrollVertically(-1) || layoutManager.recyclerView.canScrollHorizontally(-1))
                {
                    info.addAction(8192);
                    nodeInfo.setScrollable(true);
                }
                if (layoutManager.recyclerView.canScrollVertically(1) || layoutManager.recyclerView.canScrollHorizontally(1))
                {
                    info.addAction(4096);
                    nodeInfo.setScrollable(true);
                }

                RecyclerView.State state = parent.mState;
                int rowCount = layoutManager.getRowCountForAccessibility(recycler, state);
                int columnCount = layoutManager.getColumnCountForAccessibility(recycler, state);
                // Row and column counts come from the layout manager for the current recycler and
                // state. The collection is reported as non-hierarchical with selection mode 0.
                nodeInfo.setCollectionInfo(AccessibilityNodeInfo.CollectionInfo.obtain(rowCount, columnCount, false, 0));
            }
        }
    }
}
