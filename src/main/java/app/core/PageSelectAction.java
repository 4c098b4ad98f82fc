/*
 * Deferred page change for a pager: the mode picks the page relative to the stored value.
 */
package app.core;

public final class PageSelectAction implements Runnable {
    public final int mode;
    public final PagerWidget target;
    public final int value;

    public PageSelectAction(PagerWidget pagerWidget, int i, int i2) {
        this.mode = i2;
        this.target = pagerWidget;
        this.value = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.mode;
        int i2 = this.value;
        PagerWidget pagerWidget = this.target;
        // Mode 0 selects value minus one, mode 1 value plus one, any other mode the value itself;
        // for value 4 that is page 3, 5 or 4.
        switch (i) {
            case 0:
                pagerWidget.onPageSelected(i2 - 1);
                return;
            case 1:
                pagerWidget.onPageSelected(i2 + 1);
                return;
            default:
                pagerWidget.onPageSelected(i2);
                return;
        }
    }
}
