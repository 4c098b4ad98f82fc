package app.core;

/**
 * A mail window's callback on a creature slot's change (MainHud.toggleMailWindow: 8). Its
 * construction shows nothing of what it does, so it runs nothing yet. (The recipient's "+"
 * button, 7, is DispatchTask11's.)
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
