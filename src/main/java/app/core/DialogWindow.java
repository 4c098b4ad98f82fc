/*
 * A Widget subclass with no members; both constructors do only Widget's default setup.
 */
package app.core;

public class DialogWindow extends Widget {
    public DialogWindow() {
    }

    public DialogWindow(MainHud arg0) {
    }
}
