/*
 * Plain holder of layout data for an element; only the owner, slot index and primary flag are
 * fixed at construction, and alpha starts at 0.
 */
package app.core;

import java.util.ArrayList;

public final class LayoutState
{
	public Element2 secondary;
	public Element2 header;

	public final int slot;
	public Element2 left;
	public Element2 footer;
	public Element2 right;
	public ArrayList children;
	public Element2 top;
	public int mode;
	public int count;
	public float alpha = 0.0f;
	public boolean dirty;
	public boolean enabled;
	public boolean checked;
	public final boolean primary;
	public boolean visible;


	public final Element2 owner;

	public LayoutState(Element2 owner, int i, boolean flag1)
	{
		this.owner = owner;
		slot = i;
		primary = flag1;
	}
}
