package app.core;

import java.nio.ByteBuffer;

/**
 * Output is two bytes, or four when the short follows; the short uses the buffer's current byte
 * order.
 */
public final class ShortExtraEncoder extends RegisteredMessage
{
    public Tier5 frameType;
    public byte extraFlag;
    public short extraValue;
    
    @Override
    public final void write(ClientConnection2 bus, ByteBuffer sink)
    {
        Tier5 frType = this.frameType;
        sink.put(frType.code);
        
        byte xFlag = this.extraFlag;
        sink.put(xFlag);
        
        // The extra short value is only written for LEVEL_2 frames with a non-zero flag
        if (frType == Tier5.LEVEL_2 && xFlag != 0)
            sink.putShort(this.extraValue);
    }
}
