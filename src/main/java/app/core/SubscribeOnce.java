/*
 * Starts the source animation on the first onChange call and ignores all later calls, because the
 * subscribed flag is set once play has been requested.
 */
package app.core;

public final class SubscribeOnce extends BaseHandler {
    public AnimModel source;
    public boolean subscribed;

    @Override // app.core.BaseHandler
    public final void onChange(MapEntity cell, MapEntity cell2, BaseEntity2 chatEntry, byte b) {
        if (this.subscribed) {
            return;
        }
        ActivityHolder dispatcher2 = new ActivityHolder(3, this);
        AnimModel animModel = this.source;
        // source must be set before the first change arrives, or this call throws a
        // NullPointerException.
        animModel.play(1, false, dispatcher2::onStart);
        this.subscribed = true;
    }
}
