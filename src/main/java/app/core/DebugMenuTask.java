/*
 * Opens one of three debug menus to the left of a button, choosing it by the code given at
 * construction. When picked, each item runs either a PanelBuilder bound to the map screen with a
 * fixed index or a CommandTask2 with a fixed command number.
 */
package app.core;

public final class DebugMenuTask implements Runnable {
    public final Button3 host;
    public final MapScreen owner;
    public final int mode;

    public DebugMenuTask(MapScreen screen, Button3 button, int code) {
        this.mode = code;
        this.owner = screen;
        this.host = button;
    }

    @Override
    public void run() {
        int code = this.mode;
        Button3 button = this.host;
        MapScreen screen = this.owner;
        // Code 0 gives a root menu holding a single submenu, code 1 a flat menu of five actions,
        // and any other code a flat menu of two actions.
        switch (code) {
            case 0: {
                Menu2 root = new Menu2();
                Menu2 sub = new Menu2("Permission Settings");
                root.addItem(sub);
                // Indices 5 to 7 are used here, 0 to 2 and 3 to 4 in the other cases, so each
                // PanelBuilder index appears once.
                sub.addAction("Disable", new PanelBuilder(screen, 5));
                sub.addAction("View", new PanelBuilder(screen, 6));
                sub.addAction("View All Permissions", new PanelBuilder(screen, 7));
                KeyboardMenuManager.showLeftOf(root, button);
                return;
            }
            case 1: {
                Menu2 root = new Menu2();
                root.addAction("Vector3", new PanelBuilder(screen, 0));
                root.addAction("Env Color", new PanelBuilder(screen, 1));
                root.addAction("Light table", new PanelBuilder(screen, 2));
                root.addAction("Toggle map frustrum", new CommandTask2(23));
                root.addAction("Disable OW Animations", new CommandTask2(24));
                KeyboardMenuManager.showLeftOf(root, button);
                return;
            }
            default: {
                Menu2 root = new Menu2();
                root.addAction("Stop World Animations", new PanelBuilder(screen, 3));
                root.addAction("Play World Animations", new PanelBuilder(screen, 4));
                KeyboardMenuManager.showLeftOf(root, button);
                return;
            }
        }
    }
}
