/*
 * A Widget whose constructors add nothing; the two-argument one discards both of its arguments.
 */
package app.core;

public class ConfirmPopup extends Widget {
    public ConfirmPopup() {
    }

    public ConfirmPopup(GameObject arg0, BattleSetupScreen arg1) {
    }
}
