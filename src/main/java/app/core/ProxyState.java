/*
 * Builds a SegmentSource for the given AssetKey and adds no behavior of its own.
 */
package app.core;

public final class ProxyState extends SegmentSource {

    /** Constructors **/
    // region

    public ProxyState(AssetKey assetKey) {
        super(assetKey);
    }

    // endregion

}
