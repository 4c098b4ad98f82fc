package app.core;

import java.util.ArrayList;

public final class ItemList {
	/**
	 * May be null until something assigns a list.
	 */
	public ArrayList items;
}
