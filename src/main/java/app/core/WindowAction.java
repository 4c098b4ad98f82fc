package app.core;

/**
 * A click or tab-select action of the guild window (GuildWindow), chosen by number: 0 the action
 * button, 1 the status label of a member without a rank, 2 the title label, 3 the clear button, 4
 * selecting the log tab.
 */
public class WindowAction implements Runnable {
    public final GuildWindow window;
    public final int action;

    public WindowAction(GuildWindow window, int action) {
        this.window = window;
        this.action = action;
    }

    @Override
    public void run() {
        switch (action) {
            case 4:
                // The log tab asks for the log's first page (ShortStepper pages on from there).
                window.appendLogEntry((short) 0);
                return;
            default:
                // The code shows no body for the other actions yet.
                return;
        }
    }
}
