/*
 * Creates nine instances with codes 0 through 8 at class load and indexes each by its byte code in
 * BY_CODE.
 */
package app.core;

public final class TypeCode2
{
    public static final ByteObjectMap BY_CODE;

    static
    {
        TypeCode2[] types = new TypeCode2[]{
            new TypeCode2(0), new TypeCode2(1), new TypeCode2(2), new TypeCode2(3), new TypeCode2(4),
            new TypeCode2(5), new TypeCode2(6), new TypeCode2(7), new TypeCode2(8)
        };
        BY_CODE = new ByteObjectMap();

        // Index every type by its code
        TypeCode2[] copy = (TypeCode2[]) types.clone();
        for (TypeCode2 lang : copy)
        {
            BY_CODE.put(lang.code, lang);
        }
    }

    public final byte code;

    public TypeCode2(int code)
    {
        // The cast keeps only the low 8 bits, so a code of 300 would be stored as 44.
        this.code = (byte) code;
    }
}
