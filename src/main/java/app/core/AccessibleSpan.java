/*
 * Clickable span that, on click, asks its host node to perform the stored action. The span id goes
 * in a Bundle under ACCESSIBILITY_CLICKABLE_SPAN_ID.
 */
package app.core;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

public final class AccessibleSpan extends ClickableSpan {
	public final AccessibilityNodeInfoCompat host;
	public final int spanId;
	public final int action;

	public AccessibleSpan(final int id, final AccessibilityNodeInfoCompat info, final int action) {
		this.spanId = id;
		this.host = info;
		this.action = action;
	}

	@Override
	public final void onClick(final View view) {
		final Bundle bundle = new Bundle();
		bundle.putInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", this.spanId);
		// The clicked view is ignored, so only the three fields set at construction decide this
		// call.
		this.host.info.performAction(this.action, bundle);
	}
}
