/*
 * Writes the content string of a TextLogSource under the "content" key. accept casts the source to
 * EventLog and then TextLogSource, and the target to StreamWriter, so any other types fail with
 * ClassCastException.
 */
package app.core;

import app.core.FieldDescriptor;

import java.io.IOException;

public final class ContentEncoder implements Settings2 {
    public static final ContentEncoder INSTANCE = new ContentEncoder();
    public static final FieldDescriptor CONTENT_KEY = FieldDescriptor.of("content");

    @Override
    public final void accept(Object obj, Object target) throws IOException {
        EventLog source = (EventLog) obj;
        StreamWriter writer = (StreamWriter) target;
        String content = ((TextLogSource) source).content;
        writer.writeObject(CONTENT_KEY, content);
    }
}
