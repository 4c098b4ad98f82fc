package app.core;

import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Matrix4;

public final class ScissorUtils {

	/**
	 * Scissor stack for tracking clipping regions
	 */
	public static final ArrayBase<FloatRect> scissorStack = new ArrayBase<FloatRect>();

	static {
		new FloatRect();
	}

	/**
	 * Pop the last scissor rectangle from the stack
	 */
	public static FloatRect popScissor () {
		FloatRect scissor = scissorStack.pop();
		// Once the last rectangle is popped, the scissor-test call is issued instead of reapplying
		// a rectangle.
		if (scissorStack.size == 0) {
			ServiceRegistry2.primaryTheme.disableDepthWrite(GL20.GL_SCISSOR_TEST);
		} else {
			var val = scissorStack.peek();
			ServiceRegistry2.primaryTheme.setScissorRect((int) val.x, (int) val.y, (int) val.width, (int) val.height);
		}
		return scissor;
	}

	/**
	 * Push a new scissor rectangle onto the stack, enabling constrained clipping of subsequent rendering.
	 * The new scissor is intersected with the current scissor if one exists, ensuring proper nested clipping.
	 * 
	 * @param scissor rectangle in window (viewport) coordinates to use as the new clipping area
	 * @return true if scissor pushed or false if the region is empty
	 * @see #transformRect(AbstractCamera, float, float, float, float, Matrix4, FloatRect, FloatRect)
	 */
	public static boolean pushScissor (FloatRect scissor) {
		// The argument is modified in place, and the same object is what gets pushed.
		scissor.x = Math.round(scissor.x);
		scissor.y = Math.round(scissor.y);
		scissor.width = Math.round(scissor.width);
		scissor.height = Math.round(scissor.height);
		// A negative size moves the origin: x=10, width=-4 becomes x=6, width=4.
		if (scissor.width < 0) {
			scissor.width = -scissor.width;
			scissor.x -= scissor.width;
		}
		if (scissor.height < 0) {
			scissor.height = -scissor.height;
			scissor.y -= scissor.height;
		}

		// Intersect scissor with any existing scissor to enable clipping within clipping
		if (scissorStack.size == 0) {
			// A root rectangle smaller than 1×1 is rejected and nothing is pushed.
			if (scissor.width < 1 || scissor.height < 1) {
				return false;
			}
			ServiceRegistry2.primaryTheme.createBuffer(GL20.GL_SCISSOR_TEST); // Enable scissor testing
		} else {
			// Intersect scissor with parent scissor
			var parent = scissorStack.get(scissorStack.size - 1);
			// Clipping within clipping: the child is cut down to its overlap with the top
			// rectangle.
			float minX = Math.max(parent.x, scissor.x);
			float maxX = Math.min(parent.x + parent.width, scissor.x + scissor.width);
			if (maxX - minX < 1) { // no horizontal overlap
				return false;
			}
			float minY = Math.max(parent.y, scissor.y);
			float maxY = Math.min(parent.y + parent.height, scissor.y + scissor.height);
			if (maxY - minY < 1) { // no vertical overlap
				return false;
			}
			// Update scissor to the intersected area
			scissor.x = minX;
			scissor.y = minY;
			scissor.width = maxX - minX;
			scissor.height = Math.max(1, maxY - minY);
		}
		// Push the effective scissor rectangle and apply it
		scissorStack.add(scissor);
		ServiceRegistry2.primaryTheme.setScissorRect((int) scissor.x, (int) scissor.y, (int) scissor.width, (int) scissor.height);
		return true;
	}

	/**
	 * Transform a rectangle by a given matrix, and project it into screen coordinates.
	 * The transformed rectangle is computed from the projected bottom-left and top-right corners.
	 * 
	 * @param camera camera used to project from world to screen space
	 * @param originX camera viewport origin X (in pixels)
	 * @param originY camera viewport origin Y (in pixels)
	 * @param vpWidth camera viewport width (in pixels)
	 * @param vpHeight camera viewport height (in pixels)
	 * @param transform the transformation matrix (local to world space) for the source rectangle
	 * @param source the rectangle to transform (in local coordinates)
	 * @param out output rectangle (in screen pixel coordinates after projection)
	 * @see #pushScissor(FloatRect)
	 */
	public static void transformRect (AbstractCamera camera, float originX, float originY, float vpWidth, float vpHeight,
		Matrix4 transform, FloatRect source, FloatRect out) {
		// Every call reuses one static vector, so calls must not overlap.
		final Vector32 tmp = ScissorUtils.tmpVector3;
		// Compute world coordinates for the bottom-left corner of source rectangle
		tmp.set(source.x, source.y, 0f);
		tmp.mul(transform);
		camera.projectToViewport(tmp, originX, originY, vpWidth, vpHeight);
		out.x = tmp.x;
		out.y = tmp.y;
		// Compute world coordinates for the top-right corner of source rectangle
		tmp.set(source.x + source.width, source.y + source.height, 0f);
		tmp.mul(transform);
		camera.projectToViewport(tmp, originX, originY, vpWidth, vpHeight);
		// Width or height can come out negative after projection; pushScissor normalises that.
		out.width = tmp.x - out.x;
		out.height = tmp.y - out.y;
	}

	/** Temporary vector used for coordinate projections */
	public static final Vector32 tmpVector3 = new Vector32();
}
