package app.core;

public final class CallbackAdapter2 extends BattleAction
{
    public final SettingsPanel target;
    
    public CallbackAdapter2(final SettingsPanel target) {
        this.target = target;
    }
    
    /**
     * The battle screen argument is ignored; each event only calls submitUpdate.
     */
    @Override
    public final void onEvent(final BattleScreen2 battleScreen2) {
        this.target.submitUpdate();
    }
}
