/*
 * Immutable record of an application's package name, version name, build version, device
 * manufacturer and process details, compared by value. The constructor checks versionName and
 * appBuildVersion through GameDataKt.checkNotNullParam before assigning the six final fields.
 * equals compares the same six fields pairwise with GameDataKt.equalsNullable and stops at the
 * first mismatch, hashCode folds them in the same order, and toString prints them all.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public final class AppInfo {

	public final String appBuildVersion;
	public final String deviceManufacturer;
	public final ProcessDetails currentProcessDetails;
	/**
	 * Raw List field; the constructor stores the caller's ArrayList reference as given.
	 */
	public final List appProcessDetails;
	public final String packageName;
	public final String versionName;

	public AppInfo(String packageName, String versionName, String appBuildVersion, String deviceManufacturer, ProcessDetails processDetails, ArrayList appProcessDetails) {
		GameDataKt.checkNotNullParam(versionName, "versionName");
		GameDataKt.checkNotNullParam(appBuildVersion, "appBuildVersion");
		this.packageName = packageName;
		this.versionName = versionName;
		this.appBuildVersion = appBuildVersion;
		this.deviceManufacturer = deviceManufacturer;
		this.currentProcessDetails = processDetails;
		this.appProcessDetails = appProcessDetails;
	}

	@Override
	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof AppInfo)) {
			return false;
		}
		AppInfo AndroidApplicationInfo = (AppInfo) obj;
		if (!GameDataKt.equalsNullable(this.packageName, AndroidApplicationInfo.packageName)) {
			return false;
		}
		if (!GameDataKt.equalsNullable(this.versionName, AndroidApplicationInfo.versionName)) {
			return false;
		}
		if (!GameDataKt.equalsNullable(this.appBuildVersion, AndroidApplicationInfo.appBuildVersion)) {
			return false;
		}
		if (!GameDataKt.equalsNullable(this.deviceManufacturer, AndroidApplicationInfo.deviceManufacturer)) {
			return false;
		}
		if (!GameDataKt.equalsNullable(this.currentProcessDetails, AndroidApplicationInfo.currentProcessDetails)) {
			return false;
		}
		return GameDataKt.equalsNullable(this.appProcessDetails, AndroidApplicationInfo.appProcessDetails);
	}

	@Override
	public final int hashCode() {
		// Folds the six hashes as h = h*31 + next, starting from packageName; with every field
		// hash equal to 1 this gives 29583456, and larger values wrap in int arithmetic.
		return this.appProcessDetails.hashCode() + ((this.currentProcessDetails.hashCode() + ((this.deviceManufacturer.hashCode() + ((this.appBuildVersion.hashCode() + ((this.versionName.hashCode() + (this.packageName.hashCode() * 31)) * 31)) * 31)) * 31)) * 31);
	}

	@Override
	public final String toString() {
		// The printed prefix is AndroidApplicationInfo(, not the class name.
		return "AndroidApplicationInfo(packageName=" + this.packageName + ", versionName=" + this.versionName + ", appBuildVersion=" + this.appBuildVersion + ", deviceManufacturer=" + this.deviceManufacturer + ", currentProcessDetails=" + this.currentProcessDetails + ", appProcessDetails=" + this.appProcessDetails + ')';
	}
}
