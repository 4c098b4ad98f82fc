/*
 * Runs one step of a binding capture for a SelectionItem, chosen by mode. Mode 0 acts as a toggle:
 * it clears whichever item the static activeItem holds, or clears this item if it already has a
 * handler, or else starts a capture and posts a mode-1 task. That task hands the new SwipeHandler
 * to the dialog host's button state. Only one item can be active at a time because activeItem is
 * static.
 */
package app.core;

public final class BindingCaptureTask implements java.lang.Runnable {

    public final int mode;
    public final SelectionItem owner;

    public BindingCaptureTask(SelectionItem item, int mode) {
        this.mode = mode;
        this.owner = item;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        SelectionItem item = this.owner;
        switch (mode) {
            case 0: {
                SelectionItem old = SelectionItem.activeItem;
                if (old != null) {
                    item.getClass();
                    old.clearValue();
                    SelectionItem.activeItem = null;
                } else if (item.dialogKind != null) {
                    item.clearValue();
                } else {
                    item.setText(Strings2.get(1323));
                    item.dialogKind = new SwipeHandler(item);
                    SelectionItem.activeItem = item;
                    ServiceRegistry2.soundPool.post(new BindingCaptureTask(item, 1));
                }
                break;
            }
            default: {
                if (item.dialog.host != null) {
                    SwipeHandler handler = item.dialogKind;
                    ((AndroidControllerDevice) item.dialog.host).buttonState.add(handler);
                }
            }
        }
    }
}
