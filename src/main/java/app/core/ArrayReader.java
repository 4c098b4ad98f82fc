/*
 * Decodes a counted list of keyed entries and hands the whole message to the session. Each entry
 * stores its key, and its isFirst is true only when the int read after the key is 1.
 */
package app.core;

import java.util.ArrayList;

public final class ArrayReader extends Message2 {
	public SortableKey[] items;

	@Override
	public void readFields() {
		int itemCount = readInt();

		ArrayList<SortableKey> arr = new ArrayList<>();

		for (int i = 0; i < itemCount; i++) {
			// The result is discarded, but the read still advances the stream so the key and int
			// that follow line up.
			readTimeSpan();
			String key = readString();
			int updateValue = readInt();
			var update = new SortableKey();
			update.key = key;
			update.isFirst = updateValue == 1;
			arr.add(update);
		}

		items = arr.toArray(new SortableKey[0]);
	}

	@Override
	public void apply() {
		this.getSession().handleMessage(this);
	}
}
