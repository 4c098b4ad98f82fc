package app.core;

import java.util.ArrayList;

/**
 * A widget that is told each frame (onTick) and passes the tick on to the ticking widgets it
 * holds; cleanup takes its children off before it is disposed.
 */
public class LayoutEngine extends Widget {
    public void onTick(DrawContext canvas) {
        for (Widget child : new ArrayList<>(this.children)) {
            if (child instanceof LayoutEngine) {
                ((LayoutEngine) child).onTick(canvas);
            }
        }
    }

}
