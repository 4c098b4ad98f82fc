/*
 * Passes new hotspot coordinates to a view, which forwards them to its drawables.
 */
package app.core;

import android.view.View;

public abstract class HotspotHelper {
    // 通知视图热点位置变化
    public static void notifyHotspotChanged(View view, float x, float y) {
        view.drawableHotspotChanged(x, y);
    }
}
