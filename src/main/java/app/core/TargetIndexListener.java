/*
 * Slot bound to one TargetPicker index: an event of type 1 removes it from DialogRegistry and
 * stores its index as selectedIndex.
 */
package app.core;

public final class TargetIndexListener extends Slot5 {
	public final TargetPicker owner;
	public final int index;

	public TargetIndexListener(TargetPicker owner, int index) {
		super("", "");
		this.owner = owner;
		this.index = index;
	}

	@Override
	public boolean handleInput(KeyEvent2 event) {
		if (event.type == 1) {
			DialogRegistry.remove(this);
			owner.selectedIndex = index;
		}
		return super.handleInput(event);
	}
}
