/*
 * Callback contract for pointer and key input: tap, double tap, long press, pan, drag, pointer and
 * key moves, four-point quads and cancel; seven of the nine methods return a boolean.
 */
package app.core;

public interface GestureListener {

	public boolean onLongPress(float x, float y);

	public void onPan(float deltaX, float deltaY);

	public boolean onTap(float x, float y);

	public boolean onDoubleTap(float x, float y);

	public boolean onDrag(float deltaX, float deltaY, float x, float y);

	public boolean onPointer(float deltaX, float deltaY, int buttons, int modifiers);

	public boolean onKey(int direction, float amountX, float amountY);

	public boolean onQuad(Vector2 a, Vector2 b, Vector2 c, Vector2 d);

	public void onCancel();
}
