/*
 * Gives each instance its own new TintPool.
 */
package app.core;

import com.badlogic.gdx.graphics.Color;

public class TintHolder {

    public final TintPool tintPool;

    public TintHolder() {
        this.tintPool = new TintPool();
        new Color(Color.WHITE);
    }
}
