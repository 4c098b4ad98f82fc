/*
 * Callback interface with one method that receives a single String value.
 */
package app.core;

public interface StringCallback {
    void onValue(String value);
}
