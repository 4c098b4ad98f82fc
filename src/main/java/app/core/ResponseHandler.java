package app.core;

/**
 * Hears how an HTTP request ended: onConnected with the response once the server answered,
 * onError when the request could not be made or read.
 */
public interface ResponseHandler {
    void onConnected(FileStore response);

    void onError();
}
