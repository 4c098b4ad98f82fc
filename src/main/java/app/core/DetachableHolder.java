/*
 * Holds widget and model references; on dispose it puts result back as the table widget's model
 * before the base disposal runs.
 */
package app.core;

public final class DetachableHolder extends Background {
	public EditField lifecycleOwner;
	public TableWidget callbacks;
	public RecordTableModel result;
	public SortableKey[] observers;
	public Button3[] handlers;

	@Override
	public final void onDispose() {
		callbacks.setModel(result);
		super.onDispose();
	}
}
