/*
 * Callbacks for a screen's start, its stop and its loading progress as a count out of a total.
 */
package app.core;

public interface ScreenListener {
    void onStart();

    void onStop();

    void onProgress(int loadedCount, int total);
}
