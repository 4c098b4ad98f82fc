/*
 * Runnable bound to a BattleMenuScreen: mode 0 finishes the screen with code -1, and any other
 * mode hands the button at the screen's current selection to DialogRegistry.select.
 */
package app.core;

public final class BattleMenuAction implements Runnable {
    public final int mode;
    public final BattleMenuScreen owner;

    public BattleMenuAction(BattleMenuScreen owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public void run() {
        int mode = this.mode;
        BattleMenuScreen owner = this.owner;
        switch (mode) {
            case 0:
                owner.finish((byte) -1);
                break;
            default:
                DialogRegistry.select(owner.buttons[owner.selectedIndex]);
        }
    }
}
