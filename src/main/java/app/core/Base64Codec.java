/*
 * Converts between bytes and standard Base64 text with '=' padding. encode packs each 3 input
 * bytes into a 24-bit value and emits four 6-bit ALPHABET characters, then builds one final padded
 * group from any 1 or 2 leftover bytes. decode uses DECODE_TABLE, filled once in the static block,
 * skips characters that map to -1, and rebuilds 24-bit groups into bytes, shortening the output by
 * the '=' count.
 */
package app.core;

import java.util.Arrays;

public abstract class Base64Codec {

    /** Standard Base64 alphabet (A–Z, a–z, 0–9, +, /). */
    public static final char[] ALPHABET =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();

    /**
     * Reverse lookup for ASCII characters.
     * -1 means “invalid or non-Base64 character”.
     * Indexes match ASCII values.
     */
    public static final int[] DECODE_TABLE = new int[256];

    static {
        // Every slot starts at -1, so only the 64 alphabet characters and '=' become valid; chars
        // at or above 256 are rejected by the range checks in decode.
        Arrays.fill(DECODE_TABLE, -1);
        for (int i = 0, n = ALPHABET.length; i < n; i++) {
            DECODE_TABLE[ALPHABET[i]] = i;
        }
        // '=' is allowed as padding but treated as 0.
        DECODE_TABLE['='] = 0;
    }

    /**
     * Encoding (от byte[] → String).
     * Uses standard Base64 with '=' padding.
     */
    public static String encode(byte[] data) {
        int length = data != null ? data.length : 0;
        if (length == 0) {
            return new String(new char[0]);
        }

        // Example for 5 bytes: tripletEnd is 3, lastIndex is 4 and extraBytes is 2, so the result
        // holds 8 characters and the last group is padded.
        int tripletEnd = (length / 3) * 3;
        int lastIndex = length - 1;
        int extraBytes = (lastIndex / 3) + 1;

        // (3 bytes -> 4 chars)
        char[] result = new char[extraBytes << 2];

        int src = 0;
        int dst = 0;

        while (src < tripletEnd) {
            int b0 = data[src++] & 0xFF;
            int b1 = data[src++] & 0xFF;
            int b2 = data[src++] & 0xFF;
            int value = (b0 << 16) | (b1 << 8) | b2;

            result[dst++] = ALPHABET[(value >>> 18) & 0x3F];
            result[dst++] = ALPHABET[(value >>> 12) & 0x3F];
            result[dst++] = ALPHABET[(value >>> 6) & 0x3F];
            result[dst++] = ALPHABET[value & 0x3F];
        }

        int remaining = length - tripletEnd;
        if (remaining > 0) {
            // Leftover bytes are packed into 18 bits, the first shifted left 10 and a second one
            // shifted left 2, so the top, middle and low 6 bits give the characters and '=' fills
            // the slots no byte reaches.
            int value = ((data[tripletEnd] & 0xFF) << 10)
                    | (remaining == 2 ? ((data[lastIndex] & 0xFF) << 2) : 0);

            result[result.length - 4] = ALPHABET[value >> 12];
            result[result.length - 3] = ALPHABET[(value >>> 6) & 0x3F];
            result[result.length - 2] =
                    (remaining == 2) ? ALPHABET[value & 0x3F] : '=';
            result[result.length - 1] = '=';
        }

        return new String(result);
    }

    /**
     * Декодирует строку Base64 в байтовый массив.
     * Символы вне алфавита пропускаются; если число допустимых символов не кратно 4, возвращается null.
     */
    public static byte[] decode(String str) {
        int length = str != null ? str.length() : 0;
        if (length == 0) {
            return new byte[0];
        }

        // Count the characters outside the alphabet
        int invalid = 0;
        for (int i = 0; i < length; i++) {
            char ch = str.charAt(i);
            // '=' counts as valid here because the table maps it to 0, so an input like "TWE=" has
            // an effective length of 4.
            int v = ch < DECODE_TABLE.length ? DECODE_TABLE[ch] : -1;
            if (v < 0) {
                invalid++;
            }
        }

        int effectiveLen = length - invalid;
        if ((effectiveLen % 4) != 0) {
            // Длина не кратна 4 → null
            return null;
        }

        int padding = 0;
        // Walks back from the end over characters whose table value is -1 or 0, which includes '='
        // and the alphabet letter of value 0, but counts only '='; index 0 is never examined.
        for (int i = length - 1; i > 0
                && (str.charAt(i) < DECODE_TABLE.length ? DECODE_TABLE[str.charAt(i)] : -1) <= 0; i--) {
            if (str.charAt(i) == '=') {
                padding++;
            }
        }

        // Each 4 valid characters carry 3 bytes; for "TWE=" this gives 3 - 1 = 2 bytes.
        int outputLen = ((effectiveLen * 6) >> 3) - padding;
        byte[] out = new byte[outputLen];

        int inPos = 0;
        int outPos = 0;

        while (outPos < outputLen) {
            int value = 0;
            // Collect 4 valid Base64 characters
            for (int i = 0; i < 4; i++) {
                char ch = str.charAt(inPos++);
                int v = ch < DECODE_TABLE.length ? DECODE_TABLE[ch] : -1;
                // A character outside the alphabet does not fill a slot; i-- retries the same slot
                // with the next character.
                if (v < 0) {
                    i--;
                } else {
                    value |= v << (18 - (i * 6));
                }
            }

            out[outPos++] = (byte) (value >> 16);
            if (outPos < outputLen) {
                out[outPos++] = (byte) (value >> 8);
                if (outPos < outputLen) {
                    out[outPos++] = (byte) value;
                }
            }
        }
        return out;
    }
}
