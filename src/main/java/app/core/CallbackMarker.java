package app.core;

/**
 * Gets the result of an activity launched for a result (ResultRegistry hands it over).
 */
public interface CallbackMarker {
    void onResult(Object result);
}
