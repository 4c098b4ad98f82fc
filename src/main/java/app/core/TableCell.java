/*
 * List element under a ContainerNode that keeps a fixed index.
 */
package app.core;

public final class TableCell extends ListElement {

	public final int index;

	public TableCell(int p_index, ContainerNode p_parent) {
		super(p_parent);
		index = p_index;
	}
}
