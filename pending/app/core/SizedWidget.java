package app.core;

public class SizedWidget extends Button3 {

    public void layoutSelf() {
    }

    public SizedWidget() {
    }

    public SizedWidget(String arg0, int arg1, int arg2) {
    }

    public SizedWidget(String arg0) {
    }
}
