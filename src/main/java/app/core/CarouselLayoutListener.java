/*
 * Layout listener that asks a CarouselLayoutManager to run deferred action 10 whenever the view's
 * bounds change; both modes post the same action and differ only in how they detect the change.
 */
package app.core;

import android.view.View;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class CarouselLayoutListener implements View.OnLayoutChangeListener {
    public final int mode;
    public final CarouselLayoutManager carouselManager;

    public CarouselLayoutListener(CarouselLayoutManager carouselManager, int mode) {
        this.mode = mode;
        this.carouselManager = carouselManager;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int
            oldRight, int oldBottom) {
        CarouselLayoutManager manager = carouselManager;
        switch (mode) {
            case 0: {
                // getClass() throws NullPointerException if no manager was given, before any
                // comparison.
                manager.getClass();
                if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
                    view.post(new DeferredAction10(10, manager));
                }

                break;
            }
            default: {
                manager.getClass();
                // Any nonzero edge difference, such as a view widened by 20 pixels, posts the
                // action once for this layout pass.
                int leftDiff = left - oldLeft;
                int topDiff = top - oldTop;
                int rightDiff = right - oldRight;
                int bottomDiff = bottom - oldBottom;
                if (leftDiff != 0 || topDiff != 0 || rightDiff != 0 || bottomDiff != 0) {
                    view.post(new DeferredAction10(10, manager));
                }

                break;
            }
        }
    }
}
