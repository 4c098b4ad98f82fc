/*
 * Declares per-type operations on untyped message objects: creating, merging from another message
 * or a wire reader, sizing, equality, hashing, initialization checks and freezing.
 */
package app.core;

import java.io.IOException;

public interface ObjectSchema {
	void makeImmutable(Object message);

	boolean isInitialized(Object message);

	void mergeFrom(Object target, Object source);

	void mergeFromField(Object message, CompatWrapper reader);

	void mergeFrom(Object message, WireReader reader, ExtensionRegistryHolder extensions) throws IOException;

	int getSerializedSize(Object message);

	boolean valuesEqual(Object first, Object second);

	int computeHash(Object message);

	MessageLite newInstance();
}
