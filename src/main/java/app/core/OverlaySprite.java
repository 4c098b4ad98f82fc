package app.core;

import com.badlogic.gdx.graphics.Texture;

/**
 * A sprite over a whole texture that the weather overlays stretch over a screen area, given by its
 * lower corner (setMin) and its upper corner (setMax).
 */
public class OverlaySprite extends TextureRegion {
    public OverlaySprite(Texture texture) {
        super(texture);
    }

    /** Moves the lower corner to (x, y), keeping the upper one. */
    public void setMin(float x, float y) {
        float right = this.getX() + this.getWidth();
        float top = this.getY() + this.getHeight();
        this.setBounds(x, y, right - x, top - y);
    }

    /** Moves the upper corner to (x, y), keeping the lower one. */
    public void setMax(float x, float y) {
        this.setSize(x - this.getX(), y - this.getY());
    }
}
