package app.core;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Watches the list a CenterSnapHelper serves: once a scroll that moved the list comes to rest,
 * the helper snaps the nearest item to the centre.
 */
public final class SnapScrollListener extends RecyclerScrollListener {
    public final CenterSnapHelper helper;
    /** Set while the list has moved since it last came to rest. */
    public boolean scrolled;

    public SnapScrollListener(CenterSnapHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == 0 && scrolled) {
            scrolled = false;
            helper.snapToCenter();
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (dx != 0 || dy != 0) {
            scrolled = true;
        }
    }
}
