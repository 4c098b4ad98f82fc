/*
 * Forwards a pull to EdgeEffect's two-argument onPull, which takes a pull distance and a touch
 * displacement.
 */
package app.core;

import android.widget.EdgeEffect;

public abstract class EdgeEffectHelper {
    public static void pull(EdgeEffect effect, float f, float f2) {
        effect.onPull(f, f2);
    }
}
