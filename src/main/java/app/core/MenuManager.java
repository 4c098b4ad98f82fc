/*
 * Keeps a stack of submenu widgets as its children, one child per depth, and places each new level
 * next to the widget that opened it. openSubmenu reuses a cached widget per Menu2, trims deeper
 * levels, attaches the manager to a parent when needed and positions the new level. findTarget
 * tracks which widget is on top and restarts the scroller timer that attachState creates whenever
 * that changes. dismissPopup cancels the timer and empties both the children and the cache.
 */
package app.core;

import java.util.IdentityHashMap;

/**
 * Multi-page menu container.
 */
public class MenuManager extends MenuContainer {

    /**
     * Maps each Menu2 (compared by identity) to the widget built for it, so reopening a submenu
     * reuses that widget until dismissPopup clears the map.
     */
    public final IdentityHashMap childByKey = new IdentityHashMap();
    /**
     * Null until attachState runs, which is why every use checks for null first.
     */
    public ScheduledTask scroller;
    public final RunnableDispatcher leftListener = new RunnableDispatcher(this, 0);
    public final RunnableDispatcher rightListener = new RunnableDispatcher(this, 1);

    public Widget currentTop;
    public final boolean wrapsRoot = false;
    public boolean wrapperActive;

    public MenuManager(Widget widget) {
        super(widget);
    }

    @Override
    public final Widget resolveTop() {
        if (wrapperActive) return owner.resolveTop();
        return super.resolveTop();
    }

    @Override
    public final void attachState(DrawContext canvas) {
        // A fresh timer with a 300 delay is created on each attach, and it fires rightListener.
        scroller = new ScheduledTask(canvas);
        scroller.setDelay(300);
        scroller.callback = rightListener;
    }

    /**
     * Routes an input {@link KeyEvent2} to the active submenu chain, closing siblings as needed.
     */
    @Override
    public final Widget findTarget(KeyEvent2 sp) {
        // The flag is reset at the start of every lookup, so resolveTop reflects only the latest
        // findTarget call.
        wrapperActive = false;
        Widget c = super.findTarget(sp);
        if (c == this && wrapsRoot && owner.acceptsInput(sp)) {
            Widget m = owner.findTarget(sp);
            if (m != null) {
                wrapperActive = true;
                c = m;
            }
        }
        Widget m = resolveTop();
        // Reacts only when the top widget changes. Cancelling and then scheduling restarts the 300
        // delay from the latest change instead of letting an earlier countdown run on.
        if (currentTop != m) {
            currentTop = m;
            if (wrapsRoot && c.parent == owner && c instanceof SubmenuItem) {
                popToMenuRoot();
            } else {
                if (scroller != null) {
                    scroller.cancel();
                    scroller.schedule();
                }
            }
        }
        return c;
    }

    /**
     * If the top widget is a Runnable marked runOnSelect, it is run. Otherwise the parent chain is
     * climbed to the first RootItem, and children are removed from the end until only its depth
     * remains; for example, depth 1 with 3 children removes the last two. With no RootItem in the
     * chain, nothing is removed.
     */
    public final void popToMenuRoot() {
        Widget m = currentTop;
        if (m instanceof Runnable && m.runOnSelect) {
            ((Runnable) m).run();
        } else if (m != this) {
            int i = -1;
            for (; m != null; m = m.parent) {
                if (m instanceof RootItem) {
                    i = ((RootItem) m).depth;
                    break;
                }
            }
            if (i != -1) {
                while (childCount() > i)
                    removeChildAt(childCount() - 1);
            }
        }
    }

    @Override
    public final void dismissPopup() {
        if (scroller != null) scroller.cancel();
        // The draw context is read before super.dismissPopup runs; message 2 is posted afterwards
        // only if that context exists and is not disposed.
        DrawContext canvas = this.drawContext;
        super.dismissPopup();
        clearWidgets();
        childByKey.clear();
        if (canvas != null && !canvas.disposed)
            canvas.postMessage(2, null);
    }

    /**
     * Opens the submenu of the given menu at depth {@code i}, anchored to {@code c}.
     */
    public final Widget openSubmenu(int i, Menu2 menu, Widget c, boolean z) {
        // The widget for a menu is built once, with depth i + 1, and later calls reuse it from
        // childByKey.
        IdentityHashMap cc = childByKey;
        Widget m = (Widget) cc.get(menu);
        if (m == null) {
            m = menu.createWidget(this, i + 1, c);
            cc.put(menu, m);
        }
        // A level that is already a child is not moved or repositioned; only the levels above
        // index i are removed before it is returned.
        if (m.parent == this) {
            while (childCount() > i + 1)
                removeChildAt(childCount() - 1);
            return m;
        }
        // A manager without a parent tries to attach. If that fails, the whole popup is dismissed
        // and null is returned to the caller.
        if (parent == null) {
            if (!attachToParent()) {
                dismissPopup();
                return null;
            }
            parent.adoptChild(this);
        }
        // Trimming to i children before addChild puts m at index i, so the child index equals the
        // submenu depth; with i = 0 every open level is closed first.
        while (childCount() > i)
            removeChildAt(childCount() - 1);
        addChild(m);
        m.attach();
        if (z) {
            int w = m.getWidth();
            // c's place is taken in the root's coordinates, which are the manager's (it fills the root).
            int x = c.getAbsoluteX();
            int y = c.getAbsoluteY();
            // The top level is centred over c and placed above it. For example, c at x 100 with
            // width 40 and w 60 gives x = 20 + 100 - 30 = 90. If c's left edge plus w passes the
            // area width, m is right-aligned with c, and if that falls below the minimum X, m is
            // pushed to the area's right edge.
            if (i == 0) {
                x = c.getWidth() / 2 + c.getAbsoluteX() - w / 2;
                y = c.getAbsoluteY() - m.getHeight();
                if (c.getAbsoluteX() + w > getAreaWidth()) {
                    x = c.getWidth() + c.getAbsoluteX() - w;
                    if (x < getMinX()) x = getAreaWidth() - w;
                }
            } else {
                // Deeper levels start at c's own position and flip to c's left side when they
                // would pass the area width, with the same fallback to the right edge.
                if (c.getAbsoluteX() + w > getAreaWidth()) {
                    x = c.getAbsoluteX() - w;
                    if (x < getMinX()) x = getAreaWidth() - w;
                }
            }
            int h = m.getHeight();
            // A level that would pass the bottom is moved up to end at the area height, but not
            // above the minimum Y; any negative coordinate is then clamped to 0.
            if (y + h > getAreaHeight()) y = Math.max(getMinY(), getAreaHeight() - h);
            m.setPosition(x < 0 ? 0 : x, y < 0 ? 0 : y);
        }
        return m;
    }

    @Override
    public final void layoutSlot() {
    }

    @Override
    public final String getWidgetType() {
        return "menumanager";
    }

    @Override
    public boolean handleInput(KeyEvent2 e) {
        if (wrapsRoot && owner.handleInput(e)) return true;
        if (super.handleInput(e)) return true;
        // Type 5 events that no widget handled are always consumed; the popup is closed only when
        // dismissOnOutside is set.
        if (e.type == 5) {
            if (dismissOnOutside) dismissPopup();
            return true;
        }
        return false;
    }
}
