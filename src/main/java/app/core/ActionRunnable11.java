/*
 * Runs one of a fixed set of state changes on a BattleUnit, chosen by the action code given at
 * construction, so the change can be posted as a Runnable and applied later. Most cases set one
 * flag field (visible, started, paused, busy, locked or isFinished) and then call
 * observers.notifyChanged with the matching BattleProperty. The rest delegate to a BattleUnit
 * method such as setActive, refreshModels, setModelTint, setAutoMode or showMessage.
 */
package app.core;

public final class ActionRunnable11 implements Runnable {
    /**
     * Selects the case in run(); values 0 to 20 have their own case, and any other value falls to
     * the default.
     */
    public final int action;
    public final BattleUnit battleUnit;

    public ActionRunnable11(int i, BattleUnit battleUnit) {
        this.action = i;
        this.battleUnit = battleUnit;
    }

    @Override
    public final void run() {
        BattleUnit battleUnit = this.battleUnit;
        // Each flag case assigns the field before calling notifyChanged, so an observer reacting
        // to the notification reads the new value.
        switch (this.action) {
            case 0:
                battleUnit.refreshModels();
                return;
            case 1:
                battleUnit.setActive(true);
                return;
            case 2:
                battleUnit.visible = true;
                battleUnit.observers.notifyChanged(BattleProperty.VISIBLE);
                return;
            case 3:
                battleUnit.visible = false;
                battleUnit.observers.notifyChanged(BattleProperty.VISIBLE);
                return;
            case 4:
                battleUnit.setActive(true);
                return;
            case 5:
                battleUnit.setActive(false);
                return;
            case 6:
                battleUnit.started = true;
                battleUnit.observers.notifyChanged(BattleProperty.STARTED);
                return;
            case 7:
                battleUnit.paused = true;
                battleUnit.observers.notifyChanged(BattleProperty.PAUSED);
                return;
            case 8:
                battleUnit.paused = false;
                battleUnit.observers.notifyChanged(BattleProperty.PAUSED);
                return;
            case 9:
                battleUnit.paused = false;
                battleUnit.observers.notifyChanged(BattleProperty.PAUSED);
                return;
            case 10:
                battleUnit.busy = true;
                battleUnit.observers.notifyChanged(BattleProperty.BUSY);
                return;
            case 11:
                battleUnit.busy = false;
                battleUnit.observers.notifyChanged(BattleProperty.BUSY);
                return;
            case 12:
                battleUnit.locked = true;
                battleUnit.observers.notifyChanged(BattleProperty.LOCKED);
                return;
            case 13:
                battleUnit.locked = false;
                battleUnit.observers.notifyChanged(BattleProperty.LOCKED);
                return;
            case 14:
                battleUnit.isFinished = true;
                battleUnit.observers.notifyChanged(BattleProperty.FINISHED);
                return;
            case 15:
                battleUnit.setModelTint(1.0f, 1.0f, 1.0f, 1.0f);
                return;
            case 16:
                // Auto mode is on exactly when the unit's own mode equals the mode from the
                // GameSettings singleton; applyMode is called only after that flag has been set.
                battleUnit.setAutoMode(battleUnit.mode == GameSettings.instance.getMode());
                battleUnit.applyMode();
                return;
            case 17:
                battleUnit.showMessage((short) 1021);
                return;
            case 18:
                battleUnit.showMessage((short) 1021);
                return;
            case 19:
                battleUnit.showMessage((short) 1019);
                return;
            case 20:
                battleUnit.isFinished = true;
                battleUnit.observers.notifyChanged(BattleProperty.FINISHED);
                return;
            default:
                // Reached by every action value outside 0 to 20, negative ones included, and it
                // clears isFinished rather than setting it.
                battleUnit.isFinished = false;
                battleUnit.observers.notifyChanged(BattleProperty.FINISHED);
                return;
        }
    }
}
