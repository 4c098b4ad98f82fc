package app.core;

/**
 * Options for loading a skin: the atlas it draws from (by default the skin file's path with
 * ".atlas") and extra resources to register on it by name.
 */
public class AtlasParams extends LoadedCallbackHolder {
    public String atlasPath;
    public OpenHashMap extras;
}
