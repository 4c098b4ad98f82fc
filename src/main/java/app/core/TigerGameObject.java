/*
 * Builds an AnimModel that is enabled from construction. Its applyOffset shifts each position by
 * (0.025, 0.25, -0.25) before handing it to the parent implementation.
 */
package app.core;

public final class TigerGameObject extends AnimModel {
	public static final Vector32 TRANSFORM;

	static {
		Vector32 vector32 = new Vector32();
		TRANSFORM = vector32;
	}

	public TigerGameObject(RenderContext renderContext) {
		super(renderContext, "CNYTigerGameObject", 0.9F, null);
		this.enabled = true;
	}

	@Override
	public final void applyOffset(Vector32 position) {
		// The static TRANSFORM is reused as scratch on each call, which leaves the caller's vector
		// unchanged.
		Vector32 intoGl = TRANSFORM;
		intoGl.getClass();
		intoGl.set(position.x, position.y, position.z);
		intoGl.add(0.025F, 0.25F, -0.25F);
		super.applyOffset(intoGl);
	}
}
