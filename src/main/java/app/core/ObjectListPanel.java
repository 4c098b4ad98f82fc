/*
 * Panel that keeps one LinkSlotWidget row per TimeSpan key in nodeMap. It adds a row when a new
 * key arrives and refreshes the row on later calls, marking the row for the selected key. Rows are
 * stacked vertically in insertion order.
 */
package app.core;

import java.util.HashMap;

public final class ObjectListPanel extends Widget implements ReadyCheck {
    public static final int TYPE_DEFAULT = 0;
    public HashMap nodeMap;
    public Background toolbar;
    public TimeSpan selected;

    @Override
    public final void render(DrawContext dh) {
        super.render(dh);
    }

    @Override
    public final void layout() {
        // The toolbar is initialised before the panel itself.
        this.toolbar.init();
        this.init();
        AppState.initPlatform();
    }

    @Override
    public final void onInput(SharedLoggerContract event) {
    }

    @Override
    public final boolean isReady() {
        // Always reports not ready.
        return false;
    }

    /** Takes every row off the panel; nodeMap still holds them until cleared. */
    public final void clearAll() {
        for (Object row : this.nodeMap.values()) {
            this.removeChild((Widget) row);
        }
    }

    public final void addOrUpdateItem(EntryBundle item) {
        TimeSpan key = item.key;
        HashMap map = this.nodeMap;
        LinkSlotWidget obj = (LinkSlotWidget) map.get(key);
        if (obj == null) {
            obj = new LinkSlotWidget(this, item);
            map.put(key, obj);
            AppState.initPlatform();
            // Positioned after insertion, so the map size counts this row: the first row sits at y
            // 40 and the second at 120, each row 80 lower.
            obj.setPosition(105, map.size() * 80 - 40);
            obj.init();
            this.addChild(obj);
        }
        // On every call, new row or not, the leader check is set to whether this key is the
        // selected one, and the row's layout and buttons are rebuilt.
        boolean match = key.equals(this.selected);
        obj.leaderCheck.setActive(match);
        obj.relayout();
        obj.buildButtons();
    }
}
