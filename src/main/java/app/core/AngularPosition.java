package app.core;

public final class AngularPosition {
	public final double latitude;
	public final double longitude;

	public AngularPosition(final double latitude, final double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}

	// Values are stored in radians and printed in degrees
	@Override
	public final String toString() {
		// 57.2957… is 180/π; e.g. latitude 0.5 prints as about 28.648.
		return Double.toString(this.latitude * 57.29577951308232D) + "," + this.longitude * 57.29577951308232D;
	}
}
