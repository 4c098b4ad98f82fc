/*
 * Gives each subclass instance its own Color, starting as opaque black.
 */
package app.core;

import com.badlogic.gdx.graphics.Color;

public abstract class ColoredComponent
{
    public final Color color = new Color(0.0F, 0.0F, 0.0F, 1.0F);
}
