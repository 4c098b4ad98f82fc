package app.core;

/**
 * A callback of the mail window under another name: MainHud.toggleMailWindow builds the first
 * commit's DispatchTask29, of the same kinds, where kind 1 also tells the server and the tabs'
 * kinds 2 to 4 close the read view (onClose). Its action number says
 * which of the window's actions it stands for. 1 closes the window, 5 counts the postage again
 * when the money changes, 6 and 7 when an item or creature slot's content does (a slot keeps
 * it among its button's listeners; Clock2.update tells them of a creature picked), 8 sends the
 * letter, 9 clears the form (asking first). The tabs' select callbacks: 2 and 4 ask for the page
 * of the received or sent list shown again, 3 puts the key focus in the recipient's field.
 */
public class MailAction implements Runnable {
    public Object[] args = new Object[0];

    public int action;

    /** The mail window the action works on. */
    public BattleSetupScreen owner;

    public MailAction() {
    }

    public MailAction(BattleSetupScreen arg0, int arg1) {
        this.args = new Object[]{arg0, arg1};
        this.owner = arg0;
        this.action = arg1;
    }

    @Override
    public void run() {
        switch (this.action) {
            case 1:
                MainHud.instance.toggleMailWindow(null, false, false);
                break;
            case 2:
                this.owner.inbox.setAccountType(this.owner.inbox.accountType);
                break;
            case 3:
                DialogRegistry.focus(this.owner.recipientField);
                break;
            case 4:
                this.owner.outbox.setAccountType(this.owner.outbox.accountType);
                break;
            case 5:
            case 6:
            case 7:
                this.owner.refreshCostLabel();
                break;
            case 8:
                this.owner.startBattle(false);
                break;
            case 9:
                this.owner.resetSetup(true);
                break;
            default:
                break;
        }
    }
}
