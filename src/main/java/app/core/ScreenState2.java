/*
 * Timer state tied to the main HUD: active while the HUD has no visible active widget, never
 * expires, and on timeout makes the HUD visible again.
 */
package app.core;

public final class ScreenState2 extends SessionTimer2 {

    public NibblePair screen;

    @Override
    public final AppHelper getHandler() {
        return AppHelper.streamDefault;
    }

    @Override
    public final boolean isActive() {
        Widget w = MainHud.instance.activeWidget;
        return w == null || !w.visible;
    }

    @Override
    public final void onTimeout() {
        MainHud.instance.setVisible(true);
    }

    @Override
    public final boolean isExpired() {
        return false;
    }
}
