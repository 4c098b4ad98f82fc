/*
 * Orders renderables for drawing by blend state and distance from the camera. onEvent stores the
 * camera and sorts the list with this comparator, and compare casts both items to RenderableNode
 * and calls compareRenderables. Premultiplied nodes sort after the rest. Within each group, other
 * nodes sort nearest first and premultiplied nodes farthest first. Both centers go into the two
 * shared scratch vectors, so one instance must not sort two lists at once.
 */
package app.core;

import com.badlogic.gdx.math.Matrix4;

public final class DepthComparator extends RenderableSorter {
    public final int mode;
	
	public DepthComparator() {
		// Mode is 0 here and 1 from the other constructor, whatever value is passed to it.
		mode = 0;
	}
	
	public DepthComparator(int notused) {
		mode = 1;
	}
	
    // Computes the world-space position of a renderable's center
    public static void transform(Matrix4 matrix, Vector32 center, Vector32 transformedCenter) {
        // With a zero center, the translation alone is the world position. Without rotation or
        // scaling, the center is added to the translation; otherwise the full matrix is applied.
        // Example: translation (1, 2, 3) and center (0, 1, 0) with no rotation give (1, 3, 3).
        if (center.isZero()) {
            matrix.getTranslation(transformedCenter);
        } else if (!matrix.hasRotationOrScaling()) {
            matrix.getTranslation(transformedCenter);
            transformedCenter.add(center);
        } else {
            transformedCenter.set(center.x, center.y, center.z);
            transformedCenter.mul(matrix);
        }
    }

    public static void transformB(Matrix4 matrix, Vector32 center, Vector32 transformedCenter) {
        if (center.isZero()) {
            matrix.getTranslation(transformedCenter);
        } else if (!matrix.hasRotationOrScaling()) {
            matrix.getTranslation(transformedCenter);
            transformedCenter.add(center);
        } else {
            transformedCenter.set(center.x, center.y, center.z);
            transformedCenter.mul(matrix);
        }
    }

    @Override
    public final int compareRenderables(RenderableNode a, RenderableNode b) {
    	int result;
    	switch(mode) {
    	case 0:
        // A node counts as premultiplied only if it holds the BLENDED_ID attribute and that
        // BlendState's premultiplied flag is set.
        boolean branchA = a.node.containsBits(BlendState.BLENDED_ID) && ((BlendState)a.node.findByKey(BlendState.BLENDED_ID)).premultiplied;
        boolean branchB = b.node.containsBits(BlendState.BLENDED_ID) && ((BlendState)b.node.findByKey(BlendState.BLENDED_ID)).premultiplied;
        if (branchA != branchB) {
            // In a mixed pair, the premultiplied node goes after the other, so the result is 1
            // when a is the premultiplied one.
            result = branchA ? 1 : -1;
        } else {
            transformB(a.transform, a.bounds.position, this.cameraPos);
            transformB(b.transform, b.bounds.position, this.otherPos);
            // Distances are multiplied by 1000 and truncated to int, so distances within 0.001 can
            // compare equal; 2.0004 and 2.0009 both become 2000.
            int depth_a = (int) (this.renderer.position.distanceTo(this.cameraPos) * 1000.0f);
            int depth_b = (int) (this.renderer.position.distanceTo(this.otherPos) * 1000.0f);
            result = depth_a < depth_b ? -1 : (depth_a > depth_b ? 1 : 0);
            // For two premultiplied nodes the order is reversed, so the farther one comes first.
            if (branchA) { result = -result; }
        }
    	break;
    	default:
        branchA = a.node.containsBits(BlendState.BLENDED_ID) && ((BlendState)a.node.findByKey(BlendState.BLENDED_ID)).premultiplied;
        branchB = b.node.containsBits(BlendState.BLENDED_ID) && ((BlendState)b.node.findByKey(BlendState.BLENDED_ID)).premultiplied;
        if (branchA != branchB) {
            result = branchA ? 1 : -1;
        } else {
            transform(a.transform, a.bounds.position, this.cameraPos);
            transform(b.transform, b.bounds.position, this.otherPos);
            int depth_a = (int) (this.renderer.position.distanceTo(this.cameraPos) * 1000.0f);
            int depth_b = (int) (this.renderer.position.distanceTo(this.otherPos) * 1000.0f);
            result = depth_a < depth_b ? -1 : (depth_a > depth_b ? 1 : 0);
            if (branchA) { result = -result; }
        }
        break;
    	}
        return result;
    }

    @Override
    public final void onEvent(AbstractCamera renderer, ArrayBase models) {
    	switch(mode) {
    	case 0:
        	this.renderer = renderer;
        // renderer is set before sorting because compareRenderables reads its position for every
        // pair.
        models.sort(this);
    	break;
    	default:
    		this.renderer = renderer;
            models.sort(this);
    	break;
    	}
    }

    public AbstractCamera renderer;
    public final Vector32 cameraPos = new Vector32();
    public final Vector32 otherPos = new Vector32();

	@Override
	public final int compare(Object arg0, Object arg1) {
    	switch(mode) {
    	case 0:
		return this.compareRenderables((RenderableNode)arg0, (RenderableNode)arg1);
    	default:
    		return this.compareRenderables((RenderableNode)arg0, (RenderableNode)arg1);
    	}
	}

}
