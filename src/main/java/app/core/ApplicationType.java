/*
 * Lists the platform kinds the program can run on, as enum constants.
 */
package app.core;

public enum ApplicationType {
	Android,
	Desktop,
	HeadlessDesktop,
	Applet,
	WebGL,
	iOS
}
