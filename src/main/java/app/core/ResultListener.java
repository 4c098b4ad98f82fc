/*
 * Callback that receives a success flag together with a BoolCheck.
 */
package app.core;

public interface ResultListener {
    void onResult(boolean success, BoolCheck info);
}
