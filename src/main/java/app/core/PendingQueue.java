/*
 * Holds two item lists, a SelectionController built with 7, and a dirty flag.
 */
package app.core;

import java.util.ArrayList;

public final class PendingQueue {

	public final ArrayList primaryItems = new ArrayList<>();

	public final ArrayList secondaryItems = new ArrayList<>();

	public final SelectionController pool = new SelectionController(7);

	public boolean dirty;
}
