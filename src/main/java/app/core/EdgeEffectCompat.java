/*
 * Wraps EdgeEffect calls that only newer Android versions provide and falls back when they throw.
 * Distance then reads as 0, construction drops the attributes, and a pull uses the older onPull
 * and reports 0 consumed distance.
 */
package app.core;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EdgeEffect;

public abstract class EdgeEffectCompat {
	public static float safeGetDistance(EdgeEffect edgeEffect) {
		try {
			return edgeEffect.getDistance();
		} catch (Throwable e) {
			return 0f;
		}
	}

	public static EdgeEffect createEdgeEffect(Context context, AttributeSet attrs) {
		try {
			return new EdgeEffect(context, attrs);
		} catch (Throwable e) {
			return new EdgeEffect(context);
		}
	}

	public static float safePull(EdgeEffect edgeEffect, float a, float b) {
		try {
			return edgeEffect.onPullDistance(a, b);
		} catch (Throwable e) {
			edgeEffect.onPull(a, b);
			return 0f;
		}
	}
}
