/*
 * A message that reads a byte and then four shorts from its buffer in field order. apply posts a
 * TaskRunnable3, built from 25 and this message, to the sound pool.
 */
package app.core;

public final class StatPacket extends Message2
{
    public byte version;
    public short offsetX;
    public short offsetY;
    public short sizeY;
    public short sizeX;
    @Override
    public final void readFields()
    {
        version = buffer.get();
        offsetX= buffer.getShort();
        offsetY= buffer.getShort();
        sizeY= buffer.getShort();
        sizeX= buffer.getShort();
    }

    @Override
    public final void apply()
    {
        ServiceRegistry2.soundPool.post(new TaskRunnable3(25, this));
    }
}
