/*
 * Orders a camera's renderables for drawing. onEvent records the camera and then sorts the list
 * with this comparator, which reads that camera's position, so compare only works after onEvent
 * has run. Nodes with a premultiplied blend state go last, other blended nodes go after unblended
 * ones, and ties are broken by distance from the camera. transformInto finds each node's
 * world-space bounds position for that distance.
 */
package app.core;

import com.badlogic.gdx.math.Matrix4;

import java.util.Comparator;

public final class RenderSorter implements EventListener2, Comparator {
    public AbstractCamera renderer;
    /**
     * Scratch vectors that are overwritten on every compare.
     */
    public final Vector32 tmpPosA;
    public final Vector32 tmpPosB;

    public RenderSorter() {
        this.tmpPosA = new Vector32();
        this.tmpPosB = new Vector32();
    }
    
    @Override
    public final void onEvent(final AbstractCamera renderer, final ArrayBase renderables) {
        this.renderer = renderer;
        renderables.sort(this);
    }
    
    @Override
    public final int compare(final Object a, final Object b) {
        final RenderableNode ra = (RenderableNode)a;
        final RenderableNode rb = (RenderableNode)b;
        final long blendedId = BlendState.BLENDED_ID;
        final boolean ba = ra.node.containsBits(blendedId) && (((BlendState)ra.node.findByKey(blendedId))).premultiplied;
        final boolean bb = rb.node.containsBits(blendedId) && (((BlendState)rb.node.findByKey(blendedId))).premultiplied;
        if (ba != bb) {
            // Premultiplied nodes sort after all others.
            return ba ? 1 : -1;
        }
        // Among premultiplied nodes, fully opaque ones (alpha 1) come before translucent ones.
        if (ba && bb) {
            final float aa = (((BlendState)ra.node.findByKey(blendedId))).alpha;
            final float ab = (((BlendState)rb.node.findByKey(blendedId))).alpha;
            if (aa == 1.0f && ab < 1.0f) {
                return -1;
            }
            if (ab == 1.0f && aa < 1.0f) {
                return 1;
            }
        }
        final boolean da = ra.node.containsBits(BlendState.BLENDED_ID);
        final boolean db = rb.node.containsBits(BlendState.BLENDED_ID);
        if (da != db) {
            return da ? 1 : -1;
        }
        transformInto(ra.transform, ra.bounds.position, this.tmpPosA);
        transformInto(rb.transform, rb.bounds.position, this.tmpPosB);
        // Distances are compared in whole thousandths, so 2.0004 and 2.0009 both truncate to 2000
        // and tie.
        final float diff = (int)(this.renderer.position.distanceTo(this.tmpPosA) * 1000.0f) - (int)(this.renderer.position.distanceTo(this.tmpPosB) * 1000.0f);
        final int result = (diff < 0.0f) ? -1 : ((diff > 0.0f) ? 1 : 0);
        // Order is near to far, reversed to far to near when both nodes are premultiplied; at this
        // point ba is true only if bb is too.
        return ba ? (-result) : result;
    }
    
    public static void transformInto(final Matrix4 transform, final Vector32 src, final Vector32 dst) {
        // A zero source skips adding src and multiplying by the transform. dst then holds only
        // what getTranslation writes.
        if (src.isZero()) {
            transform.getTranslation(dst);
        }
        else if (!transform.hasRotationOrScaling()) {
            transform.getTranslation(dst);
            dst.add(src);
        }
        else {
            dst.set(src.x, src.y, src.z);
            dst.mul(transform);
        }
    }
}
