/*
 * Counts the UTF-8 bytes of a String without encoding it, and picks a Utf8Coder variant once at
 * class load.
 */
package app.core;

public abstract class Utf8Util
{
    // Number of bytes needed to encode the string as UTF-8.
    public static int utf8Length(String sequence)
    {
        int utf16Length = sequence.length();
        // Starts at one byte per UTF-16 unit and adds the extra bytes; a leading ASCII run adds
        // nothing, so it is skipped.
        int utf8Length = utf16Length;
        int i;

        for (i = 0; i < utf16Length && sequence.charAt(i) < '\u0080'; ++i)
        {
        }

        while (i < utf16Length)
        {
            char c = sequence.charAt(i);

            if (c < '\u0800')
            {
                // (127 - c) >>> 31 is 1 for c above 127 and 0 otherwise. For 'é' (233), 127 - 233
                // = -106, whose sign bit gives 1, so the character counts 2 bytes in all.
                utf8Length += 127 - c >>> 31;
                ++i;
            } else
            {
                utf8Length += encodedLengthGeneral(sequence, i);
                break;
            }
        }

        // Only int overflow can leave the total below the unit count, and adding 2^32 in the
        // message reports the true length.
        if (utf8Length < utf16Length)
        {
            throw new IllegalArgumentException("UTF-8 length does not fit in int: " + (utf8Length + 4294967296L));
        } else
        {
            return utf8Length;
        }
    }

    private static int encodedLengthGeneral(String sequence, int start)
    {
        int utf16Length = sequence.length();
        int utf8Length = 0;

        for (int i = start; i < utf16Length; ++i)
        {
            char c = sequence.charAt(i);

            if (c < '\u0800')
            {
                utf8Length += 127 - c >>> 31;
            } else
            {
                // Units from 0x800 upward add 2, making 3 bytes. A valid surrogate pair adds 2 and
                // skips its low half, so its two units count 4 bytes. A lone surrogate makes
                // codePointAt return a value below 65536, which throws.
                utf8Length += 2;

                if ('\ud800' <= c && c <= '\udfff')
                {
                    int cp = Character.codePointAt(sequence, i);

                    if (cp < 65536)
                    {
                        throw new UnpairedSurrogateException(i, utf16Length);
                    }

                    ++i;
                }
            }
        }

        return utf8Length;
    }

    /**
     * Coder 1 is chosen only when unsafe array access and boolean reads are supported and
     * hasNativeMemory is false; otherwise coder 0 is chosen.
     */
    public static final Utf8Coder platformFlag = UnsafeAccess.HAS_ARRAY_SUPPORT && UnsafeAccess.HAS_GET_BOOLEAN_SUPPORT &&
            !MemoryProbe.hasNativeMemory() ? new Utf8Coder(1) : new Utf8Coder(0);
}
