package app.core;

/**
 * A mail window's callback on one of its buttons (MainHud.toggleMailWindow: 7 on the recipient's
 * "+" button, 8 on a creature slot's change). Its construction shows nothing of what it does, so
 * it runs nothing yet.
 */
public class WidgetCallback implements Runnable {
    public WidgetCallback() {
    }

    public WidgetCallback(BattleSetupScreen arg0, int arg1, Button3 arg2) {
    }

    @Override
    public void run() {
    }
}
