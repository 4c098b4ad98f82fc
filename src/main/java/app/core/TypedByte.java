/*
 * Holds a mutable byte value; the constructor's type argument is not stored.
 */
package app.core;

public final class TypedByte
{
    public byte value;

    public TypedByte(ByteCodeEnum type, byte value)
    {
        this.value = value;
    }
}
