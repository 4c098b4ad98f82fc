/*
 * Layout helper installed as the shared Clock2 instance by its static initializer. It adapts
 * generic objects by casting them to Widget for edge, size, copy and swap queries. drawShape takes
 * pooled Screen commands from TINY_POOL, sets their rectangle and queues them in pending with the
 * layout that issued them. clearShapes frees and removes every queued command for one layout, and
 * createShapeNode makes Cell2 nodes bound to a layout.
 */
package app.core;

import com.badlogic.gdx.graphics.Color;

public final class ShapeRenderer extends Clock2 {

    public static final ShapeRenderer INSTANCE;

    public static final Color BLUE;
    public static final Color RED;
    public static final Color GREEN;

    // Rectangles queued per layout
    public ArrayBase pending;

    static {
        ShapeRenderer renderer = new ShapeRenderer();
        renderer.pending = new ArrayBase();
        INSTANCE = renderer;
        BLUE  = new Color(0f, 0f, 1f, 1f);
        RED   = new Color(1f, 0f, 0f, 1f);
        GREEN = new Color(0f, 1f, 0f, 1f);
        // The singleton is installed only after pending and the colors are set.
        Clock2.sharedInstance = INSTANCE;
    }

    public final float getLeft  (Object o) { return ((Widget)o).getLeftEdge(); }
    public final float getRight (Object o) { return ((Widget)o).getRightEdge(); }
    public final float getTop   (Object o) { return ((Widget)o).getTopEdge(); }
    public final float getBottom(Object o) { return ((Widget)o).getBottomEdge(); }
    public final float getWidth (Object o) { return ((Widget)o).getWidthValue(); }
    public final float getHeight(Object o) { return ((Widget)o).getHeightValue(); }

    @Override public final void copyBounds(Object dst, Object src) { ((Widget)dst).copyFrom((Widget)src); }
    /**
     * The swap replaces a at its own index with b.
     */
    @Override public final void swapBounds(Object a, Object b) { Widget wa=(Widget)a, wb=(Widget)b; wa.replaceWith(wa.getOwnIndex(), wb); }

    @Override public final void onInit() { }

    @Override
    public final void drawShape(Layout2 layout, int type, float x, float y, float w, float h) {
        FlexLayout target = (FlexLayout) layout;
        // pending is recreated if it is null, so queuing never fails on a missing list.
        if (pending == null) pending = new ArrayBase();
        Color color = Color.RED;
        if (type == 0) {
            throw new NullPointerException();
        }
        Screen cmd = (Screen) Screen.TINY_POOL.obtain();
        cmd.set(x, y, w, h);
        // Tagging each command with its layout lets clearShapes remove only that layout's
        // commands.
        cmd.host = target;
        pending.add(cmd);
    }
    @Override
    public final void clearShapes(Layout2 layout) {
        FlexLayout target = (FlexLayout) layout;
        if (pending == null) pending = new ArrayBase();

        // Matches are collected into a separate list first, so pending is not changed while it is
        // being iterated. They are then returned to the pool and removed from pending.
        ArrayBase toRemove = new ArrayBase();
        ArrayBaseIterator it = pending.iterator();
        while (it.hasNext()) {
            Screen cmd = (Screen) it.next();
            if (cmd.host == target) {
                toRemove.add(cmd);
            }
        }
        Screen.TINY_POOL.freeAll(toRemove);
        pending.removeAll(toRemove, true);
    }

    @Override
    public final Cell2 createShapeNode(Layout2 layout) {
        Cell2 node = new Cell2();
        // An index of -1 marks a node that has no position yet.
        node.index = -1;
        node.layout = (FlexLayout) layout;
        return node;
    }
}
