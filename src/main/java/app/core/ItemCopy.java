/*
 * A final BaseItem built from another BaseItem through its constructor, adding nothing else.
 */
package app.core;

public final class ItemCopy extends BaseItem {
	public ItemCopy(BaseItem item) {
		super(item);
	}
}
