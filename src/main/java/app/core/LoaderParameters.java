package app.core;

/**
 * The base of the options an asset is loaded with.
 */
public class LoaderParameters extends LoadedCallbackHolder {
}
