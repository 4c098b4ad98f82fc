package app.core;

/**
 * Runs one of two actions on a session, selected by {@link #mode}.
 */
public final class TaskRunner3 implements Runnable {

    public final int mode;
    public final Session3 target;

    public TaskRunner3(Session3 e, int mode_) {
        mode = mode_;
        target = e;
    }

    @Override
    public final void run() {
        // Mode 0 removes target from the current screen's tooltip layer for its kind, only if the
        // host has a stage, and always clears scheduled. Other modes pass it to host.process.
        switch (mode) {
            case 0:
                  if (target.host.board != null) {
                      ScreenBase current = AppState.gameLoop.screen;
                      if (current != null) current.tooltipHost.layers[target.kind].remove(target);
                  }
                  target.scheduled = false;
                break;

            default:
                target.host.process(target);
                break;
        }
    }


}
