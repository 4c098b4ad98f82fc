/*
 * Runnable that defers a MenuManager action: mode 0 dismisses the popup, and any other mode pops
 * to the menu root.
 */
package app.core;

public final class RunnableDispatcher implements Runnable {
    public final int mode;
    public final MenuManager menu;

    public RunnableDispatcher(final MenuManager menu, final int mode) {
        this.mode = mode;
        this.menu = menu;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0 -> this.menu.dismissPopup();
            default -> this.menu.popToMenuRoot();
        }
    }
}
