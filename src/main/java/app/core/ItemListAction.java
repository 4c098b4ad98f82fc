package app.core;

import java.util.ArrayList;

/**
 * A take button of the mail window's read view: takes every item of its row that is not taken
 * yet. Kind 0 takes the items, kinds 1 and 2 take the monsters in the two ways the stack buttons
 * offer (ActionTask16 kinds 3 and 4).
 */
public final class ItemListAction implements Runnable {
    public final BattleSetupScreen owner;
    public final ArrayList<ListItemBinder> views;
    public final int kind;

    public ItemListAction(BattleSetupScreen owner, ArrayList<ListItemBinder> views, int kind) {
        this.owner = owner;
        this.views = views;
        this.kind = kind;
    }

    @Override
    public void run() {
        for (ListItemBinder view : this.views) {
            if (!view.model.isClaimed()) {
                new ActionTask16(view, view.model, this.kind == 0 ? 2 : this.kind + 2).run();
            }
        }
    }
}
