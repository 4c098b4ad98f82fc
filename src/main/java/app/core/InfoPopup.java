/*
 * A Widget with two constructors; neither one keeps its arguments.
 */
package app.core;

public class InfoPopup extends Widget {
    public InfoPopup() {
    }

    public InfoPopup(GameObject arg0, BattleSetupScreen arg1) {
    }
}
