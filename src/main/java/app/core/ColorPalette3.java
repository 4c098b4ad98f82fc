package app.core;

import com.badlogic.gdx.graphics.Color;

public final class ColorPalette3 {
	public ArrayBase font;
	public float alpha;
	public String label;
	public Color textColor;
	public Color fillColor;
	public Color borderColor;
	public Color outlineColor;
	public Color shadowColor;
	public float lineWidth;

	public ColorPalette3() {
		this.alpha = 1.0f;
	}
}
