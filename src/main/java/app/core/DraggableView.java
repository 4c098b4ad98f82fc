/*
 * Widget the user can drag inside its parent with button 0. handleInput raises the view above its
 * siblings on display events. A type 3 event picks a ColorMode from where the press falls relative
 * to the bounds, and each type 6 event moves the view while that mode is not NONE. A release ends
 * the drag. The press fields hold the start point and start bounds that every move is measured
 * from.
 */
package app.core;

public abstract class DraggableView extends Widget {

    public ColorMode dragMode = ColorMode.NONE;
    public boolean edgeEnabled = true;

    public int pressX, pressY;
    public int startLeft, startTop;
    public int startRight, startBottom;

    /** Moves the view to the end of its parent's children, so it is drawn above its siblings. */
    public void bringToFront() {
        Widget parent = this.parent;
        if (parent != null) {
            int index = parent.indexOf(this);
            int last = parent.getChildCount() - 1;
            if (index >= 0 && index < last) {
                parent.moveChild(index, last);
            }
        }
    }

    @Override
    public boolean handleInput(KeyEvent2 event) {

        // Only button 0 starts a drag, while display events with any nonnegative button raise the
        // view.
        final int ae = 0;

        if (ConversionUtils.isDisplayCode(event.type) && event.button >= ae) {
            bringToFront();
        }


        // While a drag is active every event is consumed, so the superclass and children receive
        // none of them.
        if (dragMode != ColorMode.NONE) {

            if (event.isRelease()) {
                dragMode = ColorMode.NONE;

            } else if (event.type == 6) {

                // Move the view by the drag distance, kept inside the parent.
                int dx = event.x - pressX;
                int dy = event.y - pressY;

                getMinWidth();
                getMinHeight();

                int nl = startLeft;
                int nt = startTop;
                int nr = startRight;
                int nb = startBottom;

                Widget context = parent;
                if (context != null) {

                    int th = context.getLeft();
                    int ct = parent.getRight();
                    int ww = startRight - startLeft;

                    // Left is clamped to parentLeft through parentRight minus width, and right to
                    // parentLeft plus width through parentRight. With a parent spanning 0 to 100,
                    // a start of 60 to 90 and dx 20, left becomes 70 and right becomes 100, so the
                    // width stays 30 against the edge.
                    nl = Math.max(th, Math.min(ct - ww, nl + dx));
                    nr = Math.min(ct, Math.max(th + ww, nr + dx));
                } else {
                    nl += dx;
                    nr += dx;
                }

                Widget t = parent;
                if (t != null) {
                    int uh = t.getTop();
                    int uc = parent.getBottom();
                    int vh = startBottom - startTop;

                    nt = Math.max(uh, Math.min(uc - vh, nt + dy));
                    nb = Math.min(uc, Math.max(uh + vh, nb + dy));
                } else {
                    nt += dy;
                    nb += dy;
                }

                Widget j = parent;
                if (j != null) {
                    nt = Math.max(nt, j.getTop());//top
                    nl = Math.max(nl, j.getLeft());
                    nr = Math.min(nr, j.getRight());
                    nb = Math.min(nb, j.getBottom());
                }

                // The size is kept at least the minimum width and height, even when clamping
                // shrank the box.
                setPosition(nl, nt);
                setSize(Math.max(getMinWidth(), nr - nl), Math.max(getMinHeight(), nb - nt));

            }
            return true;
        }

        if (!event.consumed && event.type == 3 && event.button == ae) {

            int x = event.x;
            int y = event.y;

            pressX = x;
            pressY = y;
            startLeft = posX;
            startTop = posY;
            startRight = getRight();
            startBottom = getBottom();

            boolean left = x < getLeft();
            boolean right = x >= getRight();
            boolean bottom = y >= getBottom();

            ColorMode dr;
            if (contains(x, y)) {
                // A press inside moves the view only when edgeEnabled is set. For a press outside,
                // the side flags choose an edge or corner mode, and with no flag set the mode
                // stays NONE.
                dr = edgeEnabled ? ColorMode.MOVE : ColorMode.NONE;
            } else {
                boolean top = y < posY;
                if (left) {
                    dr = top ? ColorMode.TOP_LEFT : (bottom ? ColorMode.BOTTOM_LEFT : ColorMode.LEFT);
                } else if (right) {
                    dr = top ? ColorMode.TOP_RIGHT : (bottom ? ColorMode.BOTTOM_RIGHT : ColorMode.RIGHT);
                } else {
                    dr = top ? ColorMode.TOP : (bottom ? ColorMode.BOTTOM : ColorMode.NONE);
                }
            }
            dragMode = dr;
            if (dragMode != ColorMode.NONE) {
                return true;
            }
        }

        boolean result = super.handleInput(event);
        if (result) {
            return true;
        }

        // Display events count as handled even when nothing used them.
        return ConversionUtils.isDisplayCode(event.type);

    }


}
