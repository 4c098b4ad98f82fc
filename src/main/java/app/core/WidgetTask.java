package app.core;

/**
 * A button or task callback: keeps its owner and arguments; its action number says which of the
 * owner's actions it stands for.
 */
public class WidgetTask implements Runnable {
    public Object[] args = new Object[0];

    public int action;

    public WidgetTask() {
    }

    public WidgetTask(TextPromptDialog arg0, int arg1) {
        this.args = new Object[]{arg0, arg1};
        this.action = arg1;
    }

    /**
     * Action 2 (the advanced search's name prompt, posted once it is shown) makes its field ready
     * for typing, as DeferredCall4 does for the other prompts.
     */
    @Override
    public void run() {
        if (this.action == 2) {
            ((TextPromptDialog) this.args[0]).body.redraw();
        }
    }
}
