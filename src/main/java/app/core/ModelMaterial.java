/*
 * Holds style settings for drawing: font, label, five colours, line width and alpha.
 */
package app.core;

import com.badlogic.gdx.graphics.Color;

public final class ModelMaterial {
	public ArrayBase font;
	public float alpha;
	public String label;
	public Color textColor;
	public Color fillColor;
	public Color borderColor;
	public Color outlineColor;
	public Color shadowColor;
	public float lineWidth;

	public ModelMaterial() {
		// Alpha starts opaque; the other fields stay null or zero until set.
		this.alpha = 1.0f;
	}
}
