package app.core;

public class ActionButton extends Button3 {

    public ActionList actions;

    public ActionButton() {
    }

    public ActionButton(Object arg0) {
    }
}
