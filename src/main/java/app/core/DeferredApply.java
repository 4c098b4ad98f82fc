/*
 * A Runnable that, when run, stores value into target.value and then calls updateColorButtons and
 * updateValues, so both refreshes see the new ColorSet.
 */
package app.core;

public final class DeferredApply implements Runnable {
    public final BuyPanelView target;
    public final ColorSet value;
    public final int mode;

    public DeferredApply(BuyPanelView target, ColorSet value, int mode) {
        this.mode = mode;
        this.target = target;
        this.value = value;
    }

    @Override
    public void run() {
        // Mode 0 and every other mode take identical steps.
        switch (mode) {
            case 0:
                target.value = value;
                target.updateColorButtons();
                target.updateValues();
                break;
            default:
                target.value = value;
                target.updateColorButtons();
                target.updateValues();
                break;
        }
    }
}
