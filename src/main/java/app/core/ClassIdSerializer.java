/*
 * Holds a single shared instance built in the static initializer, which also calls
 * FieldDescriptor.of with clsId.
 */
package app.core;

import java.util.Objects;

final public class ClassIdSerializer implements Settings2 {

	final public static ClassIdSerializer INSTANCE;

	static {
		INSTANCE = new ClassIdSerializer();
		FieldDescriptor.of("clsId");
	}

	@Override
	public final void accept(Object artifact, Object stream) {
		// accept rejects a null artifact with NullPointerException and casts the stream to
		// StreamWriter.
		Objects.requireNonNull(artifact);
		StreamWriter streamWriter = (StreamWriter) stream;
    throw null;
  }

}
