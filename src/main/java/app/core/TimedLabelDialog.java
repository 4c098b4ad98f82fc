/*
 * A label that refreshes its owner's lastActivity on some input events and hands its text and a
 * computed width to a task posted on the sound pool.
 */
package app.core;

public final class TimedLabelDialog extends TextLabel3 {
    public static final int DEFAULT_ID;
    public final SessionTimer2 owner;

    public TimedLabelDialog(SessionTimer2 touchz, String text) {
        super((SelectionController)null);
        this.owner = touchz;
        this.setStyleClass("label");
        AppState.initPlatform();
        // Width is 0.8 of the screen height clamped to 300..700: height 1000 gives 800, capped at
        // 700, and height 300 gives 240, raised to 300.
        int w = Math.max(300, Math.min(700, (int)((int)AppState.gameLoop.screenSize.height * 0.8)));
        DispatchRunnable3 dr3 = new DispatchRunnable3(this, text, w, 5);
        ServiceRegistry2.soundPool.post(dr3);
    }

    @Override
    public final boolean handleInput(KeyEvent2 event) {
        int type = event.type;
        if (ConversionUtils.isDisplayCode(type)) {
            int action = event.button;
            // Only type 3 events with action 0 or 1 refresh the owner's lastActivity. Every event
            // still goes to super.
            if ((action == 1 || action == 0) && type == 3) {
                SessionTimer2 touch = this.owner;
                touch.lastActivity = System.currentTimeMillis();
            }
        }

        return super.handleInput(event);
    }

    static {
        DEFAULT_ID = 0;
    }
}
