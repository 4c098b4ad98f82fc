/*
 * Immutable description of a loaded package: its name, APK and native library paths, the
 * ClassLoader for its code, version code, entry class name and process name. The constructor takes
 * its arguments in a different order from the field declarations.
 */
package app.core;

public final class PluginInfo {
    public final ClassLoader classLoader;
    public final String entryClass;
    public final String nativePath;
    public final String packageName;
    public final String processName;
    public final int versionCode;
    public final String apkPath;

    public PluginInfo(String packageName, String apkPath, String nativePath, ClassLoader classLoader, int versionCode, String entryClass, String processName) {
        this.packageName = packageName;
        this.apkPath = apkPath;
        this.nativePath = nativePath;
        this.classLoader = classLoader;
        this.versionCode = versionCode;
        this.entryClass = entryClass;
        this.processName = processName;
    }
}
