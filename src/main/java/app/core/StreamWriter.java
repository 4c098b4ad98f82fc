/*
 * Writer keyed by field descriptor. Each method writes one typed value, may throw IOException and
 * returns a StreamWriter so calls can be chained.
 */
package app.core;

import java.io.IOException;

public interface StreamWriter {
   StreamWriter writeBoolean(FieldDescriptor target, boolean val) throws IOException;

   StreamWriter writeObject(FieldDescriptor target, Object val) throws IOException;

   StreamWriter writeDouble(FieldDescriptor target, double val) throws IOException;

   StreamWriter writeLong(FieldDescriptor target, long val) throws IOException;

   StreamWriter writeInt(FieldDescriptor target, int val) throws IOException;
}
