/*
 * Passes a type id to ChannelId and keeps a carousel layout manager and a span size, both fixed at
 * construction.
 */
package app.core;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class CarouselItem extends ChannelId {
    public final int spanSize;
    public final CarouselLayoutManager layoutManager;

    public CarouselItem(int type, CarouselLayoutManager layoutManager, int spanSize) {
        super(type);
        this.spanSize = spanSize;
        this.layoutManager = layoutManager;
    }
}
