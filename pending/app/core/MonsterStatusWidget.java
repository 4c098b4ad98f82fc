package app.core;

public class MonsterStatusWidget {
    public void notifyEvent(KeyEvent2 arg0) {
    }

    public boolean handleEvent(Object arg0) {
        return false;
    }

    public void captureKeyEvent(KeyEvent2 arg0) {
    }

    public void prepareEvent(KeyEvent2 arg0) {
    }
}
