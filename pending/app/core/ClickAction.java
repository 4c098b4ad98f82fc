package app.core;

public class ClickAction implements Runnable {
    public ClickAction() {
    }

    public ClickAction(int arg0) {
    }

    public ClickAction(RomSelectScreen arg0, String[] arg1, ComboBox arg2, int arg3) {
    }

    @Override
    public void run() {
    }
}
