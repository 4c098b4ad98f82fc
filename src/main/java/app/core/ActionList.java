package app.core;

import java.util.ArrayList;

/**
 * The actions a form's button runs once the form was sent or cancelled (FormDialogAction); items
 * stays null until the first is added.
 */
public class ActionList {
    public Object items;

    /** Adds an action, run after those added before it. */
    public void add(Runnable action) {
        if (items == null) {
            items = new ArrayList<Runnable>();
        }
        ((ArrayList<Runnable>) items).add(action);
    }

    /** Runs every action, in the order they were added. */
    public void runAll() {
        if (items instanceof ArrayList) {
            for (Object action : new ArrayList<>((ArrayList<?>) items)) {
                ((Runnable) action).run();
            }
        }
    }
}
