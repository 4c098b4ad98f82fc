/*
 * Shows the text found under index through Strings2, formatted with labels when that array is
 * non-empty; setIndex refreshes it on change.
 */
package app.core;

public final class LocalizedLabel extends TextLabel3 implements Refreshable {
	public int index = -1;
	public String[] labels;

	public LocalizedLabel() {
		super(null);
	}

	@Override public final void refresh() {
		String[] arr = labels;
		String text = arr != null && arr.length > 0 ? Strings2.format(index, arr) : Strings2.get(index);
		setText3((String) text);
	}

	public final void setIndex(int index) {
		// An unchanged index returns early, so setIndex(-1) on a new label never calls refresh.
		if (index == this.index)
			return;
		this.index = index;
		refresh();
	}

	public LocalizedLabel(int index) {
		super(null);
		setIndex(index);
	}

	public LocalizedLabel(int index, String... labels) {
		super(null);
		this.labels = labels;
		setIndex(index);
	}
}
