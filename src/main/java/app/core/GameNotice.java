/*
 * Holds a notice's title, body, TimeSpan category and an untyped extras map.
 */
package app.core;

import java.util.HashMap;

public final class GameNotice {

	public String title;
	public String body;
	public TimeSpan category;
	public HashMap extras;
}
