/*
 * Declares one method, postToMain, which takes any object and does nothing with it.
 */
package app.core;

public class ObservableRange {
    public void postToMain(Object arg0) {
    }
}
