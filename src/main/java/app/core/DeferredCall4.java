/*
 * When run, redraws the owner dialog's body for kind 0, 1, 2 or 3 and dismisses the dialog for any
 * other kind. The kind is fixed at construction, so an instance repeats the same action each time
 * it runs.
 */
package app.core;

/**
 * Runnable bound to a TextPromptDialog, where kind picks the action.
 */
public final class DeferredCall4 implements Runnable {
    public final int kind;
    public final TextPromptDialog owner;

    public DeferredCall4(TextPromptDialog owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        int type = kind;
        TextPromptDialog widget = owner;
        switch(type) {
            case 3: {
                widget.body.redraw();
                break;
            }
            case 2: {
                widget.body.redraw();
                break;
            }
            case 1: {
                widget.body.redraw();
                break;
            }
            case 0: {
                widget.body.redraw();
                break;
            }
            // Any kind outside 0 to 3, e.g. 4 or -1, lands here.
            default: {
                widget.dismiss();
            }
        }
    }
}
