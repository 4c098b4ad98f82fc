package app.core;

/**
 * A button or task callback: keeps its owner and arguments; its action number says which of the
 * owner's actions it stands for.
 */
public class PanelListener implements Runnable {
    public Object[] args = new Object[0];

    public int action;

    public PanelListener() {
    }

    public PanelListener(AvatarItemPanel arg0, int arg1) {
        this.args = new Object[]{arg0, arg1};
        this.action = arg1;
    }

    /**
     * An item preview's controls: its hair toggle (0) hides the previewer's hair while checked, as
     * the panel sets it when built; its animation box (1) plays the animation of the entry picked
     * (the bike's one entry, 2985, third in the full list, is its animation 2).
     */
    @Override
    public void run() {
        AvatarItemPanel panel = (AvatarItemPanel) args[0];
        if (action == 0) {
            panel.renderer.hideHair = panel.iconGroup.state.hasPendingWork();
        } else {
            panel.renderer.animation = panel.itemList.selection.index;
        }
    }
}
