/*
 * A result callback whose onResult does nothing with the value it is given.
 */
package app.core;

public class TaskCompletionListener {
    public void onResult(Object arg0) {
    }
}
