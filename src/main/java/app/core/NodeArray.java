/*
 * A SegmentSource that holds child sources in children; asking it for a native Bitmap2 always
 * throws.
 */
package app.core;

public final class NodeArray extends SegmentSource {
    public SegmentSource[] children;

    public NodeArray(AssetKey assetKey) {
        super(assetKey);
    }

    @Override
    public final Bitmap2 getNative() {
        throw new RuntimeException("Not supported");
    }
}
