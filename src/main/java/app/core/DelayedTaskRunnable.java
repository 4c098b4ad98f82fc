/*
 * Defers one action on an ActionPacket until run is called; the mode picks whether to apply it,
 * reschedule it with 0, hand its values to the game controller, or send facing 0 for its slot.
 */
package app.core;

/**
 * Runs one of several actions on an action packet, selected by the mode.
 */
public final class DelayedTaskRunnable implements Runnable {

    public final int action;
    public final ActionPacket controller;

    public DelayedTaskRunnable(ActionPacket controller, int mode) {
        this.action = mode;
        this.controller = controller;
    }

    @Override
    public void run() {
        switch (action) {
            case 0: {
                controller.apply();
                break;
            }
            case 1: {
                controller.scheduleAfter(0);
                break;
            }
            case 2: {
                // Mode 2 keeps posting a fresh copy of itself to ServiceRegistry2.soundPool until
                // AppState.gameLoop.controller is non-null, so the values are delivered once a
                // controller exists; there is no retry limit.
                BaseGameController gameController = AppState.gameLoop.controller;
                if (gameController == null) {
                    // no controller yet: try again later
                    ServiceRegistry2.soundPool.post(new DelayedTaskRunnable(controller, 2));
                } else {
                    gameController.handleServerMessage(controller.values);
                }
                break;
            }
            // Every mode other than 0, 1 and 2 sends a facing byte of 0 for the packet's slot
            // through its session.
            default: {
                controller.getSession().sendFacing(controller.slot, (byte) 0);
                break;
            }
        }
    }
}
