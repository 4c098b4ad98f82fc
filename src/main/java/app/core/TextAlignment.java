/*
 * Four text alignment choices; their order fixes each one's ordinal.
 */
package app.core;

public enum TextAlignment
{
	LEFT,
	RIGHT,
	CENTER,
	JUSTIFY;

	TextAlignment()
	{
	}
}
