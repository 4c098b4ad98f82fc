/*
 * Holds drawing settings: a scale of 0.045, an origin at the centre (0.5, 0.5), and a texture that
 * starts null.
 */
package app.core;

import com.badlogic.gdx.graphics.Texture;

public final class Theme2 {

    public float scale;
    public final Vector2 origin;
    public Texture texture;

    public Theme2() {
        scale = 0.045f;
        origin = new Vector2(0.5f, 0.5f);
    }
}
