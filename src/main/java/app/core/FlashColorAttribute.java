/*
 * The attribute keeps its own Color, set from the one passed in, so later changes to the caller's
 * Color do not reach it. copy rebuilds an equal attribute, and compareTo orders by type, then
 * intensity, then packed colour.
 */
package app.core;

import com.badlogic.gdx.graphics.Color;

/**
 * A material attribute that flashes a colour over a model: the colour, its alpha and how strong
 * the flash is.
 */
public class FlashColorAttribute extends Component {
    public static final long FLASH_KEY = Component.register("flashColor");

    public final Color color = new Color();
    public float alpha = 1.0f;
    public float intensity;

    public FlashColorAttribute(long type, Color color, float intensity) {
        super(type);
        this.color.set(color);
        this.intensity = intensity;
    }

    @Override
    public Component copy() {
        FlashColorAttribute copy = new FlashColorAttribute(this.typeId, this.color, this.intensity);
        // The constructor takes no alpha, so alpha is copied separately.
        copy.alpha = this.alpha;
        return copy;
    }

    @Override
    public int compareTo(Object o) {
        Component other = (Component) o;
        if (this.typeId != other.typeId) {
            return (int) (this.typeId - other.typeId);
        }
        FlashColorAttribute flash = (FlashColorAttribute) other;
        if (this.intensity != flash.intensity) {
            return this.intensity < flash.intensity ? -1 : 1;
        }
        // Alpha is not compared, so two attributes that differ only in alpha compare as 0.
        return flash.color.toIntBits() - this.color.toIntBits();
    }
}
