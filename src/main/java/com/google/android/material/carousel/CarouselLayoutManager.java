package com.google.android.material.carousel;

import android.view.View;

/**
 * Lays out a carousel's items; when the carousel's bounds change its item sizes are worked out
 * again on the next layout pass.
 */
public class CarouselLayoutManager {
    /** The carousel view this manager lays out. */
    public View carousel;

    /** Asks for a new layout pass of the carousel, which sizes the items for its new bounds. */
    public void refreshKeylineState() {
        if (this.carousel != null) {
            this.carousel.requestLayout();
        }
    }
}
