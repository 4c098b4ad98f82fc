/*
 * A StyleSet that adds optional colors for the up, down, over, disabled and checked states and for
 * border, focus, background and shadow. The copy constructor copies the StyleSet part and gives
 * every color that is set its own instance.
 */
package app.core;

import com.badlogic.gdx.graphics.Color;

public class ColoredStyle extends StyleSet {
	public Color upColor, downColor, overColor, disabledColor;
	public Color checkedColor;
	public Color borderColor;
	public Color focusColor;
	public Color backgroundColor;
	public Color shadowColor;

	public ColoredStyle() {
	}

	public ColoredStyle(RectPainter up, RectPainter down, RectPainter over, ColorSource color) {
		super(up, down, over);
	}

	/**
	 * Create a new ColoredStyle with a copy of the specified ColoredStyle.
	 */
	public ColoredStyle(ColoredStyle colored) {
		super(colored);
		// Each non-null color becomes a new Color with the same components, so changing a color on
		// the copy leaves the source untouched, and null colors stay null.
		if (colored.upColor != null) upColor = new Color(colored.upColor);
		if (colored.downColor != null) downColor = new Color(colored.downColor);
		if (colored.overColor != null) overColor = new Color(colored.overColor);
		if (colored.disabledColor != null) disabledColor = new Color(colored.disabledColor);
		if (colored.checkedColor != null) checkedColor = new Color(colored.checkedColor);
		if (colored.backgroundColor != null) backgroundColor = new Color(colored.backgroundColor);
		if (colored.borderColor != null) borderColor = new Color(colored.borderColor);
		if (colored.focusColor != null) focusColor = new Color(colored.focusColor);
		if (colored.shadowColor != null) shadowColor = new Color(colored.shadowColor);
	}
}
