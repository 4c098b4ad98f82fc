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
     * (the bike's one entry, 2985, third in the full list, is its animation 2). The previewer draws
     * animations 0-4 of the walking body (LEVEL_LOW); the last two entries (2998, 2988) show its
     * other bodies, the still LEVEL_HIGH figure and the animated LEVEL_MID one, in the customizer's
     * tab order (3 then 4): the code names neither entry's body, so that order is a choice.
     */
    @Override
    public void run() {
        AvatarItemPanel panel = (AvatarItemPanel) args[0];
        if (action == 0) {
            panel.renderer.hideHair = panel.iconGroup.state.hasPendingWork();
        } else {
            int index = panel.itemList.selection.index;
            panel.renderer.bodyType = index == 5 ? CodecLevel.LEVEL_HIGH : index == 6 ? CodecLevel.LEVEL_MID : CodecLevel.LEVEL_LOW;
            panel.renderer.animation = index < 5 ? index : 0;
        }
    }
}
