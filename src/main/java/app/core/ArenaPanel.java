/*
 * An ItemSlotBase pinned to exactly 100 by 100: layoutChildren, which onEvent also runs, calls
 * AppState.initPlatform and then sets the preferred, minimum and maximum size.
 */
package app.core;

public final class ArenaPanel extends ItemSlotBase {

    public ArenaPanel(short na, TimeSpan nb, short nd, short maxLevel, boolean locked) {
        super(na, nb, nd, maxLevel, locked);
    }

    @Override
    public void layoutChildren() {
        AppState.initPlatform();
        setPreferredSize(100, 100);
        setMinimumSize(100, 100);
        setMaxSize(100, 100);
    }

    @Override public void onEvent(SharedLoggerContract event) { layoutChildren(); }
}
