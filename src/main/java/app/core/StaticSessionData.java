/*
 * Immutable value holding app, OS and device data, compared, hashed and printed by all three
 * parts.
 */
package app.core;

public final class StaticSessionData {

	public final AppData appData;

	public final OsData osData;

	public final DeviceData deviceData;

	/**
	 * Delegates to each part's equals, so a null field on this object throws NullPointerException
	 * instead of returning false.
	 */
	public final boolean equals(Object o) {
		if (o == this) {
			return true;
		} else if (!(o instanceof StaticSessionData)) {
			return false;
		} else {
			StaticSessionData staticSessionData2 = (StaticSessionData) o;
			AppData g1 = this.appData;
			AppData g2 = staticSessionData2.appData;
			if (!g1.equals(g2)) {
				return false;
			} else if (!this.osData.equals(staticSessionData2.osData)) {
				return false;
			} else if (!this.deviceData.equals(staticSessionData2.deviceData)) {
				return false;
			} else {
				return true;
			}
		}
	}

	public final int hashCode() {
		// Folds the three hashes with XOR and the multiplier 1000003. Equal objects get equal
		// hashes because the same three parts decide equals.
		int result = this.appData.hashCode() ^ 1000003;
		result = result * 1000003 ^ this.osData.hashCode();
		result = result * 1000003 ^ this.deviceData.hashCode();
		return result;
	}

	public final String toString() {
		return "StaticSessionData{appData=" + this.appData + ", osData=" + this.osData + ", deviceData=" + this.deviceData + "}";
	}

	public StaticSessionData(AppData appData, OsData osData, DeviceData deviceData) {
		this.appData = appData;
		this.osData = osData;
		this.deviceData = deviceData;
	}
}
