/*
 * Holds a title, subtitle, count, group, active flag and attribute map. release puts every field
 * back to the no-argument defaults so the same object can be reused.
 */
package app.core;

import java.util.HashMap;

public final class Session implements Releasable {
	public final HashMap attributes;
	public String title;
	public String subtitle;
	public int count;
	public String group;
	public boolean active;

	public Session() {
		count = 0;
		active = true;
		attributes = new HashMap();
	}

	@Override
	public final void release() {
		title = null;
		subtitle = null;
		// The map is cleared rather than replaced, so any holder of this map sees it empty.
		attributes.clear();
		count = 0;
		group = null;
		active = true;
	}

	/**
	 * Runs the no-argument constructor first, so count, active and the map get their defaults
	 * before the title is set.
	 */
	public Session(String title) {
		this();
		this.title = title;
	}
}
