/*
 * Holds a schema, an info string and an object array, and decodes an int `flags` from the leading
 * chars of the info string. `getSyntax` reduces those flags to 1, 2 or 3.
 */
package app.core;

public final class MessageInfo implements Marker5 {
    public final Expression schema;
    public final String info;
    public final Object[] objects;
    public final int flags;

    public MessageInfo(MessageLite messageLite, String s, Object[] objects) {
        this.schema = messageLite;
        this.info = s;
        this.objects = objects;
        // Flags are packed in 13-bit chunks; chars at or above 0xD800 continue the value.
        char first = s.charAt(0);
        if (first < '\ud800') {
            this.flags = first;
        } else {
            int result = first & 8191;
            int shift = 13;
            int index = 1;
            char c;
            while (true) {
                int next = index + 1;
                c = s.charAt(index);
                if (c < '\ud800') {
                    break;
                }
                // Each continuation char adds its low 13 bits at the next 13-bit shift.
                result |= (c & 8191) << shift;
                shift += 13;
                index = next;
            }
            // The terminating char is added in full at the final shift.
            this.flags = result | (c << shift);
        }
    }

    public final Expression getSchema() {
        return this.schema;
    }

    public final Object[] getObjects() {
        return this.objects;
    }

    public final int getSyntax() {
        // Bit 1 wins. Flags 5 give 1, flags 4 give 3, and flags 0 give 2.
        if ((this.flags & 1) != 0) {
            return 1;
        }
        return (this.flags & 4) == 4 ? 3 : 2;
    }

    public final String getInfo() {
        return this.info;
    }
}
