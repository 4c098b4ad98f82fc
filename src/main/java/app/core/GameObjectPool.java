/*
 * Pools RenderableNode objects, making new ones on demand and, on every obtain, clearing the
 * animation, node, material, user data and bounds so no state carries over from an earlier use.
 */
package app.core;

public final class GameObjectPool extends TrackedPool {
	@Override
	public final Object newObject() {
		return new RenderableNode();
	}

	@Override
	public final Object obtain() {
		RenderableNode model = (RenderableNode) super.obtain();
		model.animation = null;
		model.node = null;
		PlacedObject bounds = model.bounds;
		bounds.label = "";
		bounds.region = null;
		bounds.originX = 0;
		bounds.originY = 0;
		bounds.zIndex = 0;
		bounds.position.set(0, 0, 0);
		bounds.size.set(0, 0, 0);
		// Rotation resets to -1, whereas the other bounds fields reset to 0 or empty.
		bounds.rotation = -1;
		model.material = null;
		model.userData = null;
		return model;
	}
}
