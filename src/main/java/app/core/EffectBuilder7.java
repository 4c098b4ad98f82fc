/*
 * Builds a timed multi-copy effect. It clones src count times at anim's translation, then
 * schedules one GridOffsetEffect per copy 0.125 apart, a TaskCallback, a hold of 3 (triangle) or
 * 2, and finally an EffectEndAction, all attached to the game loop's tweens.
 */
package app.core;

public abstract class EffectBuilder7
{
	/**
	 * Shared scratch vector: each buildEffect call overwrites it with anim's translation and moves
	 * every copy by it.
	 */
	public static final Vector32 identity = new Vector32();
	/**
	 * Six offsets around a ring, used when triangle is true; SHAPE_GRID gives two columns of
	 * three.
	 */
	public static final float[][] SHAPE_TRIANGLE = new float[][]{
		{
			-0.05F, -0.1F
		}, {
			0.05F, -0.1F
		}, {
			0.1F, 0.0F
		}, {
			0.05F, 0.1F
		}, {
			-0.05F, 0.1F
		}, {
			-0.1F, 0.0F
		}
	};
	public static final float[][] SHAPE_GRID = new float[][]{
		{
			-0.05F, -0.1F
		}, {
			0.05F, -0.1F
		}, {
			-0.05F, 0.0F
		}, {
			0.05F, 0.0F
		}, {
			-0.05F, 0.1F
		}, {
			0.05F, 0.1F
		}
	};

	public static void buildEffect(int count, boolean triangle, AnimModel anim, AnimModel src, AnimModel dst, ArrayBase instances) {
		anim.transform.getTranslation(identity);

		int index;
		AnimModel instance;
		for(index = 0; index < count; ++index) {
			instance = src.copy();
			instance.transform.translate(identity);
			instances.add(instance);
		}

		float[][] positions = triangle ? SHAPE_TRIANGLE : SHAPE_GRID;
		Job2 unit = AppState.levelInfo.primary;
		short uid = unit.getSpriteIndex();
		// A nonzero sprite index highlights the primary unit's parent sprite; EffectEndAction
		// receives that same uid and unit.
		if (uid != 0) {
			BaseEntity2 entity = unit.parent;
			if (entity != null) {
				BaseSprite mesh = (BaseSprite) entity.cache2;
				mesh.highlighted = true;
			}
		}

		SceneBuilder21 builder = SceneBuilder21.create();

		for(index = 0; index < count; ++index) {
			builder.add(0.125F);
			builder.addAction(ListenerFactory.wrap(new GridOffsetEffect(src, positions, index, instances)));
		}

		builder.addAction(ListenerFactory.wrap(new TaskCallback(anim, triangle, dst, instances)));
		float sustainDuration = triangle ? 3.0F : 2.0F;
		builder.add(sustainDuration);
		builder.addAction(ListenerFactory.wrap(new EffectEndAction(instances, uid, unit)));
		builder.add(AppState.gameLoop.tweens);
	}
}
