/*
 * A label that skips redundant value updates. When throttled, it toggles its fader between null
 * and fallbackDrawable on an intervalMillis cycle until flickCount exceeds shownCount, and after
 * that it draws normally.
 */
package app.core;

public class FlickerLabel extends TextLabel3 {
	public boolean throttled = false;
	public int intervalMillis = 150;

	public long lastTimeMillis = 0;
	public int state;
	public ColorFader fallbackDrawable;

	public int shownCount = 0;
	public int flickCount = 0;

	public FlickerLabel() {
		super((TextSource) null);
		setStyle("label");
		autoLayout = false;
	}
	public FlickerLabel(String s) {
		super(s);
		setStyle("label");
		autoLayout = false;
	}

	@Override
	public final void setValue(Object value) {
		Object current = this.getValue();
		// A null current value always accepts the new one, while an equal value is dropped.
		if (current == null || !current.equals(value)) {
			super.setValue(value);
		}
	}

	@Override
	public final void draw(DrawContext g) {
		if (!throttled) {
			super.draw(g);
			return;
		}

		// Once flickCount exceeds shownCount, the label draws normally and its fader is cleared.
		if (shownCount < flickCount) {
			super.draw(g);
			this.fader = null;
			return;
		}

		// With the default 150 ms: under 150 ms since the last reset gives state 0, and 150 to 299
		// ms gives state 1. Over 300 ms restarts the cycle and keeps the previous state, and
		// exactly 300 ms changes nothing.
		long delta = System.currentTimeMillis() - lastTimeMillis;
		if (delta < intervalMillis) {
			state = 0;
		} else if (delta < intervalMillis * 2) {
			state = 1;
		} else if (delta > intervalMillis * 2) {
			lastTimeMillis = System.currentTimeMillis();
		}

		// On this path super.draw is not called, and only the fader is toggled. Each switch to
		// the fallback fader increments flickCount.
		if (state == 1 && this.fader == null) {
			this.fader = fallbackDrawable;
			flickCount++;
		} else if (state == 0 && this.fader != null) {
			this.fader = null;
		}
	}
}
