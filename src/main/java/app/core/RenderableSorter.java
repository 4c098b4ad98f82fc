/*
 * Orders a render queue for one camera. onEvent stores the camera and then sorts the queue with
 * this comparator, so camera is set before compare runs. Entries without a premultiplied
 * BlendState sort first, nearest first; premultiplied ones follow, farthest first.
 */
package app.core;

import com.badlogic.gdx.math.Matrix4;

import java.util.Comparator;

public class RenderableSorter implements EventListener2, Comparator
{
	public AbstractCamera camera;
	public final Vector32 tmpPosA;
	public final Vector32 tmpPosB;

	public RenderableSorter()
	{
		tmpPosA = new Vector32();
		tmpPosB = new Vector32();
	}

	/**
	 * Writes the world position of a local point into position2. The full matrix multiply is
	 * skipped when the point is zero or when the matrix holds only a translation.
	 */
	public static void transformPosition(Matrix4 matrix, Vector32 position, Vector32 position2)
	{
		if (position.isZero())
		{
			matrix.getTranslation(position2);
		} else if (!matrix.hasRotationOrScaling())
		{
			matrix.getTranslation(position2);
			position2.add(position);
		} else
		{
			position2.getClass();
			position2.set(position.x, position.y, position.z);
			position2.mul(matrix);
		}
	}

	@Override
	public void onEvent(AbstractCamera cam, ArrayBase queue)
	{
		camera = cam;
		queue.sort(this);
	}

	@Override
	public int compare(Object o, Object o2)
	{
		return compareRenderables((RenderableNode) o, (RenderableNode) o2);
	}

	public int compareRenderables(RenderableNode first, RenderableNode second)
	{
		boolean left = first.node.containsBits(BlendState.BLENDED_ID) && ((BlendState) first.node.findByKey(BlendState.BLENDED_ID)).premultiplied;
		boolean right = second.node.containsBits(BlendState.BLENDED_ID) && ((BlendState) second.node.findByKey(BlendState.BLENDED_ID)).premultiplied;
		if (left != right)
		{
			return left ? 1 : -1;
		}
		transformPosition(first.transform, first.bounds.position, tmpPosA);
		transformPosition(second.transform, second.bounds.position, tmpPosB);
		// Distances are scaled by 1000 and truncated, so 2.0004 and 2.0009 both give 2000 and
		// compare as equal.
		int distA = (int) (camera.position.distanceTo(tmpPosA) * 1000);
		int distB = (int) (camera.position.distanceTo(tmpPosB) * 1000);
		int statA = (distA < distB ? -1 : (distA == distB ? 0 : 1));
		return (left ? -statA : statA);
	}
}
