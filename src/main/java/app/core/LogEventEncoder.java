/*
 * Encodes a NamedList as two fields, its name under "logSource" with tag 1 and its items under
 * "logEventDropped" with tag 2, through one shared INSTANCE. The static block builds each
 * descriptor once, from a builder given a fresh default annotation whose tag is set before
 * snapshotting.
 */
package app.core;

import java.io.IOException;

public final class LogEventEncoder implements Settings2 {
	public static final LogEventEncoder INSTANCE;
	public static final FieldDescriptor LOG_SOURCE_DESCRIPTOR;
	public static final FieldDescriptor LOG_EVENT_DROPPED_DESCRIPTOR;

	static {
		LogEventEncoder logEventEncoder = new LogEventEncoder();
		INSTANCE = logEventEncoder;
		FileStore builder = FieldDescriptor.builder("logSource");
		DialogBuilder annotation = DialogBuilder.createDefault();
		annotation.tag = 1;
		builder.putTypeMapping(annotation.snapshot());
		LOG_SOURCE_DESCRIPTOR = builder.buildConfig();
		FileStore builder2 = FieldDescriptor.builder("logEventDropped");
		DialogBuilder annotation2 = DialogBuilder.createDefault();
		annotation2.tag = 2;
		builder2.putTypeMapping(annotation2.snapshot());
		LOG_EVENT_DROPPED_DESCRIPTOR = builder2.buildConfig();
	}

	@Override
	public final void accept(Object o, Object o2) throws IOException {
		// Any other argument types throw ClassCastException here; the two fields are then written
		// in tag order.
		NamedList namedList = (NamedList) o;
		StreamWriter objectEncoderContext = (StreamWriter) o2;
		String name = namedList.name;
		objectEncoderContext.writeObject(LOG_SOURCE_DESCRIPTOR, name);
		objectEncoderContext.writeObject(LOG_EVENT_DROPPED_DESCRIPTOR, namedList.items);
	}
}
