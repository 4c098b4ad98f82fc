/*
 * Holds fixed details of the running app: its id, device model, OS version and Android app info,
 * plus an SDK version and a log environment that the constructor sets itself. equals checks
 * identity first, then type, then each of the six fields in turn, and returns false at the first
 * mismatch. hashCode combines the same six fields in the same order.
 */
package app.core;

/** Application details: app id, device model, session SDK version, OS version, log environment and Android app info. */
public final class ApplicationInfo {

    public final AppInfo androidAppInfo;
    public final LogEnvironment logEnvironment;
    public final String appId;
    public final String deviceModel;
    public final String sessionSdkVersion;
    public final String osVersion;

    public ApplicationInfo(String appId, String deviceModel, String osVersion, AppInfo androidAppInfo) {
        this.appId = appId;
        this.deviceModel = deviceModel;
        // This value is set here rather than passed in, so every instance reports the same SDK
        // version.
        this.sessionSdkVersion = "2.1.2";
        this.osVersion = osVersion;
        // Every instance uses the production log environment, and no constructor parameter can
        // change it.
        this.logEnvironment = LogEnvironment.LOG_ENVIRONMENT_PROD;
        this.androidAppInfo = androidAppInfo;
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ApplicationInfo)) return false;
        ApplicationInfo otherInfo = (ApplicationInfo) other;
        if (!GameDataKt.equalsNullable(this.appId, otherInfo.appId)) return false;
        if (!GameDataKt.equalsNullable(this.deviceModel, otherInfo.deviceModel)) return false;
        if (!GameDataKt.equalsNullable(this.sessionSdkVersion, otherInfo.sessionSdkVersion)) return false;
        if (!GameDataKt.equalsNullable(this.osVersion, otherInfo.osVersion)) return false;
        // Enum constants are singletons, so comparing references is enough here.
        if (this.logEnvironment != otherInfo.logEnvironment) return false;
        if (!GameDataKt.equalsNullable(this.androidAppInfo, otherInfo.androidAppInfo)) return false;
        return true;
    }

    public int hashCode() {
        // Each step computes r * 31 + the next field's hash, so the order of the fields changes
        // the result.
        int r = appId.hashCode();
        r = r * 31 + deviceModel.hashCode();
        r = r * 31 + sessionSdkVersion.hashCode();
        r = r * 31 + osVersion.hashCode();
        r = r * 31 + logEnvironment.hashCode();
        r = r * 31 + androidAppInfo.hashCode();
        return r;
    }

    public String toString() {
        // Prints the class name, ApplicationInfo.
        return "ApplicationInfo(appId=" + this.appId + ", deviceModel=" + this.deviceModel + ", sessionSdkVersion=" + this.sessionSdkVersion + ", osVersion=" + this.osVersion + ", logEnvironment=" + this.logEnvironment + ", androidAppInfo=" + this.androidAppInfo + ')';
    }
}
