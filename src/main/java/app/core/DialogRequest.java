/*
 * Carries one untyped field, hideToolbar, which neither constructor sets, so it starts null.
 */
package app.core;

public class DialogRequest {
    public Object hideToolbar;

    public DialogRequest() {
    }

    public DialogRequest(String arg0, CommandTask2 arg1, Object arg2) {
    }
}
