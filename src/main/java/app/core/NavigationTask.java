/*
 * Timer task that refreshes a unit's view when it fires, running on AppHelper.clockDefault. On
 * timeout it reloads the unit view for the active controller, refreshes models, recomputes draw X
 * from the range score and draw Y from the depth order, then notifies the unit slot. isActive and
 * isTimeoutAware always return true.
 */
package app.core;

public final class NavigationTask extends SessionTimer2 {
    public final int mode;
    public final BattleUnit host;
    public final NibblePair target;
    public NavigationTask(final BattleUnit host, final NibblePair target, final int mode) {
        this.mode = mode;
        System.currentTimeMillis();
        this.host = host;
        this.target = target;
    }
    @Override
    public final AppHelper getHandler() {
        return AppHelper.clockDefault;
    }
    @Override
    public final void onTimeout() {
        // Mode 0 and every other mode run the same refresh steps.
        switch (this.mode) {
            case 0: {
                final TileGameState controller = AppState.activeController;
                // With no active controller the timeout does nothing.
                if (controller != null) {
                    // Passes true when the target's high value equals the controller's player
                    // index.
                    this.host.loadUnitView(this.target.high == controller.getPlayerIndex());
                    this.host.refreshModels();
                    this.host.viewState.drawX = this.host.getRangeScore(controller);
                    this.host.viewState.drawY = this.host.getDepthOrder(controller);
                    this.host.unitSlot.notifyChanged();
                }
                return;
            }
            default: {
                final TileGameState controller = AppState.activeController;
                if (controller != null) {
                    this.host.loadUnitView(this.target.high == controller.getPlayerIndex());
                    this.host.refreshModels();
                    this.host.viewState.drawX = this.host.getRangeScore(controller);
                    this.host.viewState.drawY = this.host.getDepthOrder(controller);
                    this.host.unitSlot.notifyChanged();
                }
                return;
            }
        }
    }
    @Override
    public final boolean isActive() {
        return true;
    }
    @Override
    public final boolean isTimeoutAware() {
        return true;
    }
}
