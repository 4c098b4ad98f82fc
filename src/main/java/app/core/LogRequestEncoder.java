/*
 * Encodes a request by casting it to Beta and writing its entries list to the StreamWriter under
 * the logRequest field.
 */
package app.core;

import app.core.FieldDescriptor;

import java.io.IOException;
import java.util.List;

public final class LogRequestEncoder implements Settings2
{
 public static final LogRequestEncoder INSTANCE = new LogRequestEncoder();
 public static final FieldDescriptor LOG_REQUEST_DESCRIPTOR = FieldDescriptor.of("logRequest");

 @Override
 public final void accept(Object value, Object context) throws IOException
 {  Placeholder8 request = (Placeholder8)value;
    StreamWriter writer = (StreamWriter)context;
    List entries = ((Beta)request).entries;
    writer.writeObject(LOG_REQUEST_DESCRIPTOR, entries);
 }
}
