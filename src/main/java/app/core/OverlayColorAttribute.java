/*
 * Render attribute holding one overlay color; its type mask must include the registered
 * overlay-color bit or construction fails.
 */
package app.core;

import com.badlogic.gdx.graphics.Color;

public final class OverlayColorAttribute extends Component
{
	public static final long OVERLAY_COLOR = Component.register("overlayColor");
	public final Color color;

	public OverlayColorAttribute(long type)
	{
		super(type);
		Color color = new Color();
		this.color = color;
		if((type & OVERLAY_COLOR) == 0L)
		{
			throw new GdxRuntimeException("Invalid type specified");
		}
	}

	@Override
	public final Component copy()
	{
		return new OverlayColorAttribute(this.typeId, this.color);
	}

	@Override
	public final int compareTo(Object other)
	{
		Component component = (Component)other;
		// Orders by type id first, then by packed color bits, taking the argument's bits minus
		// this one's, so the order on color is reversed.
		return this.typeId != component.typeId ? (int)(this.typeId - component.typeId) : ((OverlayColorAttribute)component).color.toIntBits() - this.color.toIntBits();
	}

	@Override
	public final int hashCode()
	{
		return super.hashCode() * 953 + this.color.toIntBits();
	}

	public OverlayColorAttribute(long type, int value)
	{
		this(type);
		// The int argument is not read; the color always starts as white with zero alpha.
		this.color.set(1.0F, 1.0F, 1.0F, 0.0F);
	}

	public OverlayColorAttribute(long type, Color color)
	{
		this(type);
		if(color != null)
		{
			this.color.set(color);
		}
	}
}
