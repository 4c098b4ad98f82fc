package app.core;

public class WindowActionListener {
    public WindowActionListener() {
    }

    public WindowActionListener(WordPingWindow arg0, MainHud arg1, int arg2) {
    }
}
