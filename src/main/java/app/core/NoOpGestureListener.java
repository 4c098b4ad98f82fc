/*
 * Implements every GestureListener callback as a no-op: boolean callbacks return false and void
 * ones do nothing. The class is not final, so subclasses can override only the callbacks they
 * need, except onCancel, which is final and stays empty.
 */
package app.core;

public class NoOpGestureListener implements GestureListener {
    @Override
    public boolean onTap(float x, float y) {
        return false;
    }

    @Override
    public boolean onDoubleTap(float x, float y) {
        return false;
    }

    @Override
    public boolean onLongPress(float x, float y) {
        return false;
    }

    @Override
    public boolean onDrag(float startX, float startY, float prevX, float newY) {
        return false;
    }

    @Override
    public void onPan(float deltaX, float deltaY) {
    }

    @Override
    public boolean onQuad(Vector2 p1, Vector2 p2, Vector2 start, Vector2 end) {
        return false;
    }

    @Override
    public boolean onKey(int button, float x, float y) {
        return false;
    }

    @Override
    public boolean onPointer(float screenX, float screenY, int pointer, int button) {
        return false;
    }

    @Override
    public final void onCancel() {
    }
}
