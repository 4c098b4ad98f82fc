package app.core;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Shows a FastScrollDecoration's scroll bars while its list scrolls and the content is larger than
 * the list; when the content fits, the bars hide.
 */
public final class FastScrollListener extends RecyclerScrollListener {
    public final FastScrollDecoration decoration;

    public FastScrollListener(FastScrollDecoration decoration) {
        this.decoration = decoration;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        FastScrollDecoration decoration = this.decoration;
        decoration.verticalVisible = recyclerView.canScrollVertically(1) || recyclerView.canScrollVertically(-1);
        decoration.horizontalVisible = recyclerView.canScrollHorizontally(1) || recyclerView.canScrollHorizontally(-1);
        if (!decoration.verticalVisible && !decoration.horizontalVisible) {
            if (decoration.state != 0) {
                decoration.setState(0);
            }
        } else if (decoration.state == 0 || decoration.state == 1) {
            decoration.setState(1);
        }
    }
}
