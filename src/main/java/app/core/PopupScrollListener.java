/*
 * Listens to a list inside a ListPopupWindow. When a touch scroll begins, the input method mode is
 * not 2, and the popup has content, it runs the pending resize runnable at once. All other scroll
 * states and scroll position updates are ignored.
 */
package app.core;

import android.os.Handler;
import android.widget.AbsListView;

/**
 * Runs the popup's pending task at once when a touch scroll starts.
 */
public final class PopupScrollListener implements AbsListView.OnScrollListener {
    public final ListPopupWindow popup;

    public PopupScrollListener(ListPopupWindow lpw) {
        this.popup = lpw;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
            ListPopupWindow lpw = this.popup;
            // 2 == PopupWindow.INPUT_METHOD_NOT_NEEDED
            if (lpw.popup.getInputMethodMode() != 2) {
                if (lpw.popup.getContentView() != null) {
                    Handler handler = lpw.mHandler;
                    DeferredRunnable runnable = lpw.mResizePopupRunnable;
                    // The queued copy is removed before the direct run, so the runnable does not
                    // run a second time later from the handler.
                    handler.removeCallbacks(runnable);
                    runnable.run();
                }
            }
        }
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
    }
}
