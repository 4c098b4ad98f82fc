/*
 * Holds an Android Context together with two Tagged6 values, all set once in the constructor.
 */
package app.core;

import android.content.Context;

/** Android context triad. */
public final class ContextBundle {
	public final Context context;
	public final Tagged6 primary;
	public final Tagged6 secondary;
	public ContextBundle(Context p1, Tagged6 p2, Tagged6 p3) { this.context = p1; this.primary = p2; this.secondary = p3; }
}
