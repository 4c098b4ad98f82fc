package app.core;

import java.util.ArrayList;

/**
 * Acts on a touch on the world (TouchDragHandler posts it with the entities the touch ray hit):
 * the first other player hit gets its player menu at the touch point, as a click on a name does.
 * Posted with no touch (the game menu's nearby list, 1121: the players near, at no point), it
 * lists the other players, each its headshot labelled with its name (HeadshotMenuFactory), which
 * opens its player menu.
 */
public final class TouchPickTask implements Runnable {
    public final App target;
    /** Set for a pick made by a touch (the handler's); the nearby list's is made with none. */
    public final boolean touch;
    /** The entities under the touch (BaseEntity2), the player's own first. */
    public final ArrayList hits;
    public final int x;
    public final int y;

    public TouchPickTask(App target, boolean touch, ArrayList hits, int x, int y) {
        this.target = target;
        this.touch = touch;
        this.hits = hits;
        this.x = x;
        this.y = y;
    }

    @Override
    public final void run() {
        EntityRegistry registry = AppState.levelInfo;
        if (!this.touch) {
            WrappingFilter nearby = new WrappingFilter();
            for (Object hit : this.hits) {
                if (hit instanceof Job2 && (registry == null || hit != registry.primary)) {
                    HeadshotMenuFactory player = new HeadshotMenuFactory((Job2) hit);
                    player.entries.addAll(this.target.createMenu(this.x, this.y, ((Job2) hit).getName()).entries);
                    nearby.add(player);
                }
            }
            KeyboardMenuManager.openMenu(nearby, this.target);
            return;
        }
        for (Object hit : this.hits) {
            if (hit instanceof Job2 && (registry == null || hit != registry.primary)) {
                KeyboardMenuManager.showAtPoint(this.target.createMenu(this.x, this.y, ((Job2) hit).getName()), this.target, this.x, this.y);
                return;
            }
        }
    }
}
