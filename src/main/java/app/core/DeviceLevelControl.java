/*
 * Pager widget built with (10, 15, false) that writes the selected page into slot 1 of the
 * StatsWindow sequence array and then posts a preference event.
 */
package app.core;

public final class DeviceLevelControl extends PagerWidget {
    public final StatsWindow device;

    public DeviceLevelControl(StatsWindow statsWindow) {
        super(10, 15, false);
        this.device = statsWindow;
    }

    @Override  // app.core.PagerWidget
    public final void onPageSelected(int n) {
        this.device.sequence[1] = (short)n;
        this.device.postPrefEvent(true);
    }
}
