package app.core;

/**
 * Platforms the app can run on; reordering changes each constant's ordinal.
 */
public enum Platform3 {
	Android,
	Desktop,
	HeadlessDesktop,
	Applet,
	WebGL,
	iOS
}
