/*
 * Copies an atlas region's offsets and records whether its texture coordinates run backwards (u
 * above u2, v above v2); release clears everything so the object can be reused.
 */
package app.core;

public final class LayoutSnapshot2 implements Releasable {

    public AtlasRegion source;

    public float offsetX;

    public float offsetY;

    public boolean overflowX;

    public boolean overflowY;

    public final void capture(AtlasRegion source) {
        this.source = source;
        this.offsetX = source.offsetX;
        this.offsetY = source.offsetY;
        overflowX = source.u > source.u2;
        overflowY = source.v > source.v2;
    }

    @Override
    public final void release() {
        source = null;
        offsetX = 0;
        offsetY = 0;
        overflowX = false;
        overflowY = false;
    }
}
