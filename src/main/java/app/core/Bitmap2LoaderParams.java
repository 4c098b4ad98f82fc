package app.core;

/**
 * Options for loading a Bitmap2; a bitmap takes none beyond those every asset has.
 */
public class Bitmap2LoaderParams extends LoadedCallbackHolder {
}
