package app.core;

public class FooterWidget extends Widget {

    public void arrange() {
    }

    public void setSize(Object arg0, Object arg1) {
    }
}
