/*
 * Runs timer tasks whose behavior depends on type: 0 with a StatusSource owner, 1 with a
 * BattleScreen2 owner, or the type given to the third constructor. Each override switches on type,
 * and except for type 0 the done flag limits the timeout action to one run.
 */
package app.core;

public final class StepTask2 extends SessionTimer2 {

    public final int type;

    public final Object owner;

    public boolean done;

    public StepTask2(BattleScreen2 s) {
        this.type = 1;
        this.done = false;
        this.owner = s;
    }

    public StepTask2(StatusSource task, boolean done) {
        this.type = 0;
        this.owner = task;
        this.done = done;
    }

    public StepTask2(BattleAction call, int type) {
        super();
        this.type = type;
        this.owner = call;
    }

    @Override
    public AppHelper getHandler() {
        switch (this.type) {
            case 0:
                // A finished type-0 task reports handlerDefault, and an unfinished one reports
                // builderDefault.
                return this.done ? AppHelper.handlerDefault : AppHelper.builderDefault;
            case 1:
                return AppHelper.timerDefault;
            case 2:
                return AppHelper.factoryDefault;
            default:
                return AppHelper.adapterDefault;
        }
    }

    @Override
    public boolean isActive() {
        switch (this.type) {
            case 0:
                // For type 0, activity comes from the owner's readiness, not from done.
                return ((StatusSource) this.owner).isReady();
            case 1:
                return this.done;
            case 2:
                return false;
            default:
                return done;
        }
    }

    @Override
    public boolean isExpired() {
        switch (this.type) {
            case 0:
                // Type 0 tasks never expire; all other types defer to the base timer.
                return false;
            default:
                return super.isExpired();
        }
    }

    @Override
    public void onTimeout() {
        switch (this.type) {
            case 0:
                break;
            case 1:
                if (!this.done) {
                    BattleScreen2 screen = (BattleScreen2) this.owner;
                    // done is set before any other work, so later timeouts do nothing more.
                    this.done = true;
                    PlayerAction matchState = (PlayerAction) screen.battle;
                    // A tier of 5 or more, such as 7, is reset to 0 and the slots are refreshed; a
                    // tier of 4 is left as it is.
                    if (matchState.tier >= 5) {
                        matchState.tier = 0;
                        screen.updateSlots(false);
                    }
                }
                break;
            case 2:
                if (!this.done) {
                    AppState.licenseState.connection.sendPacket(new DataReader());
                    this.done = true;
                }
                return;
            default:
                if (!done) {
                    done = true;
                    // The default type submits the settings panel of the owning task once.
                    SettingsPanel settingsPanel = ((SettingsSubmitTask) this.owner).target;
                    int DEFAULT_INDEX = SettingsPanel.DEFAULT_INDEX;
                    settingsPanel.submitUpdate();
                    break;
                }
        }

    }
}
