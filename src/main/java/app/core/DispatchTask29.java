package app.core;

/**
 * Several screen actions share one Runnable, chosen by opcode. Opcodes 2–4 close, 5–7 refresh the
 * cost label, and any opcode outside 0–8 resets the setup.
 */
public final class DispatchTask29 implements Runnable {
    public final int opcode;
    public final BattleSetupScreen target;

    public DispatchTask29(BattleSetupScreen battleSetupScreen, int i) {
        this.opcode = i;
        this.target = battleSetupScreen;
    }

    @Override
    public final void run() {
        int i = this.opcode;
        BattleSetupScreen battleSetupScreen = this.target;
        switch (i) {
            case 0:
                // The attachments warning's cancel gives back the send button startBattle turned off.
                battleSetupScreen.sendButton.setEnabled(true);
                return;
            case 1:
                Widget widget = battleSetupScreen.sendButton;
                // Closes only while no mail is on its way (its send button on); otherwise does
                // nothing.
                if (widget == null || widget.enabled) {
                    MainHud mainHud = App.instance.hud;
                    // The packet is sent only while no dialog and no guide window is open. The
                    // window closes either way.
                    if (mainHud.confirmDialog == null && mainHud.guideWindow == null) {
                        AppState.licenseState.connection.sendPacket(new EmptyDataHandler());
                    }
                    App.instance.hud.toggleMailWindow(null, false, false);
                    return;
                }
                return;
            case 2:
                battleSetupScreen.onClose();
                return;
            case 3:
                battleSetupScreen.onClose();
                return;
            case 4:
                battleSetupScreen.onClose();
                return;
            case 5:
                battleSetupScreen.refreshCostLabel();
                return;
            case 6:
                battleSetupScreen.refreshCostLabel();
                return;
            case 7:
                battleSetupScreen.refreshCostLabel();
                return;
            case 8:
                battleSetupScreen.startBattle(false);
                return;
            default:
                battleSetupScreen.resetSetup(true);
                return;
        }
    }
}
