package app.core;

import java.io.IOException;
import java.nio.channels.ReadableByteChannel;

/**
 * This is also a ReadableByteChannel, so it has an open state and must be closed.
 */
public interface ProtoReader extends ReadableSource, ReadableByteChannel {

   byte readByte() throws IOException;

   /**
    * Unlike the other reads, readRecord declares no IOException.
    */
   Buffer3 readRecord();

   /** True when nothing is buffered and the source has no more bytes. */
   boolean exhausted() throws IOException;

   long readInt64() throws IOException;

   int readInt32()  throws IOException;

   boolean readBoolean() throws IOException;

   void skip(long byteCount) throws IOException;
}
