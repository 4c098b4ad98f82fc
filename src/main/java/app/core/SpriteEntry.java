/*
 * Mutable holder that pairs a Playable with a libGDX Texture.
 */
package app.core;

import com.badlogic.gdx.graphics.Texture;

public final class SpriteEntry
{
	public Playable data;
	public Texture texture;
}
