/*
 * Handles gestures and screen events for one ListWidget by writing straight into its scroll fields
 * and scrollbars. onDrag records the touch point in the shared ListWidget.scratchPoint, moves both
 * scrollbars and accumulates offsets; onKey later hit-tests that same stored point before setting
 * fling velocities. Both are skipped when the model or content is missing, content is busy, the
 * widget cannot scroll, or lastUpdateTime is over 2000 ms old. onStart and onStop toggle the
 * pressed state on both scrollbar owners. Every boolean callback returns false.
 */
package app.core;

public final class GestureHandler implements GestureListener, ScreenListener {

    public final ListWidget host;

    public GestureHandler(ListWidget host) {
        this.host = host;
    }

    @Override
    public final boolean onTap(float wx, float wy) {
        return false;
    }

    @Override
    public final boolean onLongPress(float wx, float wy) {
        return false;
    }

    @Override
    public final boolean onDoubleTap(float wx, float wy) {
        // Clearing both offsets and the flag lets the 50-unit drag threshold in onDrag fire
        // resetScroll again.
        host.ownOffset = 0.0f;
        host.wheelOffset = 0.0f;
        host.smoothScrollDone = false;
        return false;
    }

    @Override
    public final void onPan(float vx, float vy) {
    }

    @Override
    public final boolean onKey(int id, float x, float y) {
        if (host.model == null || host.content == null || host.content.isBusy()) {
            return false;
        }
        long now = System.currentTimeMillis();
        // The 2000 ms window is measured against the host's lastUpdateTime, not against the
        // gesture.
        if (now - host.lastUpdateTime > 2000 || !host.canScroll()) {
            return false;
        }
        host.clipRegion.set(host.getAbsoluteX(), host.getAbsoluteY(), host.width, host.height);
        FloatRect clip = host.clipRegion;
        // reuses the point recorded by the last drag
        Vector2 pt = ListWidget.scratchPoint;
        clip.getClass();
        if (!clip.containsPoint(pt.x, pt.y)) {
            return false;
        }
        // Only speeds above 150 count. For example, x = 200 with the horizontal bar visible sets
        // velocityX to 200 and remainingAutoScroll to paddingOffset.
        if (Math.abs(x) > 150.0f && host.horizontalScrollbar.visible) {
            // A horizontal fling within 100 ms of that bar's last fling returns early, so the
            // vertical check below is skipped too.
            if (System.currentTimeMillis() - host.horizontalScrollbar.lastFlingTime < 100) {
                return false;
            }
            host.remainingAutoScroll = host.paddingOffset;
            host.velocityX = x;
        }
        if (Math.abs(y) > 150.0f && host.verticalScrollbar.visible) {
            if (System.currentTimeMillis() - host.verticalScrollbar.lastFlingTime < 100) {
                return false;
            }
            host.remainingAutoScroll = host.paddingOffset;
            host.velocityY = y;
        }
        return false;
    }

    @Override
    public final boolean onPointer(float py, float px, int pid, int key) {
        // Any pointer event cancels pending auto-scroll.
        host.remainingAutoScroll = 0.0f;
        return false;
    }

    @Override
    public final boolean onQuad(Vector2 p1, Vector2 p2, Vector2 p3, Vector2 p4) {
        return false;
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onStart() {
        Scrollbar hs = host.horizontalScrollbar;
        Widget parent1 = (Widget) hs.owner;
        // The owner is marked pressed before the scrollbar's own listener is told the gesture
        // started.
        parent1.states.setEnabled(Button3.pressedKey, true);
        hs.listener.onStart();
        Scrollbar vs = host.verticalScrollbar;
        Widget parent2 = (Widget) vs.owner;
        parent2.states.setEnabled(Button3.pressedKey, true);
        vs.listener.onStart();
    }

    @Override
    public final void onStop() {
        // Only the pressed state is cleared; unlike onStart, the scrollbar listeners are not
        // notified.
        Widget p1 = (Widget) host.horizontalScrollbar.owner;
        p1.states.setEnabled(Button3.pressedKey, false);
        Widget p2 = (Widget) host.verticalScrollbar.owner;
        p2.states.setEnabled(Button3.pressedKey, false);
    }

    @Override
    public final void onProgress(int progress, int max) {
        host.horizontalScrollbar.listener.onProgress(progress, max);
        host.verticalScrollbar.listener.onProgress(progress, max);
    }

    @Override
    public final boolean onDrag(float cx, float cy, float tx, float ty) {
        if (host.model == null || host.content == null || host.content.isBusy()) {
            return false;
        }
        long now = System.currentTimeMillis();
        if (now - host.lastUpdateTime > 2000 || !host.canScroll()) {
            return false;
        }
        Vector2 pt = ListWidget.scratchPoint;
        pt.x = cx;
        pt.y = cy;
        // From the view's pixels to the GUI's units, through the GUI's viewport.
        AppState.gameLoop.viewport.unproject(pt);
        host.clipRegion.set(host.getAbsoluteX(), host.getAbsoluteY(), host.width, host.height);
        FloatRect clip = host.clipRegion;
        clip.getClass();
        if (!clip.containsPoint(pt.x, pt.y)) {
            return false;
        }
        Scrollbar hs = host.horizontalScrollbar;
        // Drag deltas are negated and truncated toward zero. For example, value 100 and tx 12.7
        // give (int)(-12.7) = -12, so computeOffset receives 88.
        hs.setValue(hs.computeOffset(hs.value + (int)(-tx)), true);
        Scrollbar vs = host.verticalScrollbar;
        vs.setValue(vs.computeOffset(vs.value + (int)(-ty)), true);
        if (host.horizontalScrollbar.scrollable && host.horizontalScrollbar.visible) {
            // Offsets accumulate only on axes that are both scrollable and visible.
            host.ownOffset += tx;
        }
        if (host.verticalScrollbar.scrollable && host.verticalScrollbar.visible) {
            host.wheelOffset += ty;
        }
        // Once either accumulated offset exceeds 50 in magnitude, resetScroll runs a single time,
        // until a double tap clears the flag.
        if (!host.smoothScrollDone && (Math.abs(host.ownOffset) > 50.0f || Math.abs(host.wheelOffset) > 50.0f)) {
            host.smoothScrollDone = true;
            host.resetScroll();
        }
        return false;
    }

}
