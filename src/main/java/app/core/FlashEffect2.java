package app.core;

import com.badlogic.gdx.graphics.Color;

/**
 * A material attribute that flashes a colour over a model: the colour, its alpha and how strong
 * the flash is.
 */
public class FlashEffect2 extends Component {
    public static final long FLASH_KEY = Component.register("flashColor");

    public final Color color = new Color();
    public float alpha = 1.0f;
    public float intensity;

    public FlashEffect2(long type, Color color, float intensity) {
        super(type);
        this.color.set(color);
        this.intensity = intensity;
    }

    @Override
    public Component copy() {
        FlashEffect2 copy = new FlashEffect2(this.typeId, this.color, this.intensity);
        copy.alpha = this.alpha;
        return copy;
    }

    @Override
    public int compareTo(Object o) {
        Component other = (Component) o;
        if (this.typeId != other.typeId) {
            return (int) (this.typeId - other.typeId);
        }
        FlashEffect2 flash = (FlashEffect2) other;
        if (this.intensity != flash.intensity) {
            return this.intensity < flash.intensity ? -1 : 1;
        }
        return flash.color.toIntBits() - this.color.toIntBits();
    }
}
