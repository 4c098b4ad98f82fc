package app.core;

public class ActionButton extends Button3 {

    public ActionList actions;

    public ActionButton() {
    }

    /** A button showing the text given (a String); anything else gives it none. */
    public ActionButton(Object text) {
        if (text instanceof String) {
            setText2((String) text);
        }
    }
}
