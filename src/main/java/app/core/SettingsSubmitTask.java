/*
 * Battle action that calls submitUpdate on the stored SettingsPanel on each event and ignores the
 * screen passed in.
 */
package app.core;

public final class SettingsSubmitTask extends BattleAction
{
    public final SettingsPanel target;
    
    public SettingsSubmitTask(final SettingsPanel target) {
        this.target = target;
    }
    
    @Override
    public final void onEvent(final BattleScreen2 battleScreen2) {
        this.target.submitUpdate();
    }
}
