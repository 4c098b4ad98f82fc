package app.core;

/**
 * A button or task callback: keeps its owner and arguments; its action number says which of the
 * owner's actions it stands for.
 */
public class ButtonStateRunnable implements Runnable {
    public Object[] args = new Object[0];

    public int action;

    /**
     * Fires the owner's action: a button's listener (action 0) clicks its button, as a key that
     * stands for it does (the seed dialog's confirm and cancel keys, SeedPlantDialog3).
     */
    public void fire() {
        if (this.action == 0) {
            ((Button3) this.args[1]).click();
        }
    }

    public ButtonStateRunnable() {
    }

    public ButtonStateRunnable(int arg0, Button3 arg1) {
        this.args = new Object[]{arg0, arg1};
        this.action = arg0;
    }

    /**
     * Action 0 is a button's listener on its model (Button3): the model's hover, press, disabled
     * and checked bits changed, so the button's look follows them (syncState).
     */
    @Override
    public void run() {
        if (this.action == 0) {
            ((Button3) this.args[1]).syncState();
        }
    }
}
