package app.core;

public class WidgetCallback {
    public WidgetCallback() {
    }

    public WidgetCallback(BattleSetupScreen arg0, int arg1, Button3 arg2) {
    }
}
