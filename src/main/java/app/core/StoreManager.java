/*
 * Every StoreManager constructor and method has an empty body and ignores its arguments.
 */
package app.core;

public class StoreManager {
    public void visit(TaskGraph arg0) {
    }

    public StoreManager() {
    }

    public StoreManager(Widget[] arg0, Button3 arg1, int arg2, int arg3) {
    }

    public void writeTo(TaskGraph arg0) {
    }
}
