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
        // Mode 0 redraws target's ball on the current screen's side board for its kind, only if
        // the host has a board, and always clears scheduled. Other modes remove it from the host.
        switch (mode) {
            case 0:
                  if (target.host.board != null) {
                      ScreenBase current = AppState.gameLoop.screen;
                      if (current != null) current.tooltipHost.sideBoards[target.kind].updateBallView(target);
                  }
                  target.scheduled = false;
                break;

            default:
                target.host.removeSlot(target);
                break;
        }
    }


}
