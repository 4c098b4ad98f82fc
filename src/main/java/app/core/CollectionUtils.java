/*
 * Returns a collection's size after a not-null check that reports the argument as the receiver.
 */
package app.core;

import java.util.Collection;

public abstract class CollectionUtils extends CollectionsBase {
	public static int sizeOf(Collection collection) {
		GameDataKt.checkNotNullParam(collection, "<this>");
		return collection.size();
	}
}
