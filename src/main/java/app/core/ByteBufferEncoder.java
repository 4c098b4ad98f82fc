package app.core;

import java.nio.ByteBuffer;

/**
 *  Base for objects that can be encoded into a [ByteBuffer].
 */
public abstract class ByteBufferEncoder extends BufferWriter3 {
    /**
     *  Writes this object's data into the given [ByteBuffer].
     * @param buffer the buffer to write to
     */
    public abstract void encode(ByteBuffer buffer);

    /**
     * The descriptor is passed unchanged to the BufferWriter3 constructor.
     */
    public ByteBufferEncoder(int descriptor){
        super(descriptor);
    }
}
