/*
 * Encodes a string as UTF-8 into a caller-given range of a byte array and decodes such a range
 * back into a string, with mode choosing the method. Mode 0 reads and writes with plain array
 * indexing and validates each sequence itself. Any other mode writes through UnsafeAccess at long
 * offsets and decodes with the String constructor, then checks the result. Both encode paths copy
 * a leading run of ASCII first, write a surrogate pair as four bytes, and throw
 * UnpairedSurrogateException for a lone surrogate or ArrayIndexOutOfBoundsException when the range
 * runs out.
 */
package app.core;

import java.util.Arrays;

public final class Utf8Coder extends Variant {
    public final int mode;

    public Utf8Coder(int mode) {
        this.mode = mode;
    }

    /**
     * Returns the index just past the last byte written, that is pos plus the encoded length; for
     * "é" at pos 0 the bytes are 0xC3 0xA9 and the result is 2.
     */
    public final int encode(String str, byte[] bytes, int pos, int len) {
        switch (this.mode) {
            case 0: {
                int length = str.length();
                int limit = len + pos;
                int index;
                // Fast path: copy plain ASCII characters directly
                for (index = 0; index < length; index++) {
                    int target = index + pos;
                    if (target >= limit) {
                        break;
                    }
                    char c = str.charAt(index);
                    if (c >= '\u0080') {
                        break;
                    }
                    bytes[target] = (byte) c;
                }
                int out;
                // Every character was ASCII and fitted, so the result is pos plus the string
                // length with no further work.
                if (index == length) {
                    out = pos + length;
                } else {
                    out = pos + index;
                    for (; index < length; index++) {
                        char c = str.charAt(index);
                        // From the first non-ASCII character on, out tracks the write position
                        // apart from index, because one char may take one to four bytes.
                        if (c < '\u0080' && out < limit) {
                            bytes[out] = (byte) c;
                            out++;
                        } else if (c < '\u0800' && out <= limit - 2) {
                            int second = out + 1;
                            // The cast keeps only the low 8 bits, so 0x3c0 acts as the 0xC0
                            // two-byte lead; for 'é' (0xE9), 0xE9 >>> 6 is 3 and the byte is 0xC3.
                            bytes[out] = (byte) (c >>> 6 | 0x3c0);
                            out += 2;
                            bytes[second] = (byte) (c & 0x3f | 0x80);
                        } else {
                            // Reached for a surrogate, or for a three-byte char when fewer than
                            // three bytes remain; only a surrogate pair with four free bytes is
                            // written, and every other case throws.
                            if (c >= '\ud800' && '\udfff' >= c || out > limit - 3) {
                                if (out <= limit - 4) {
                                    int next = index + 1;
                                    if (next != str.length()) {
                                        char low = str.charAt(next);
                                        if (Character.isSurrogatePair(c, low)) {
                                            int codePoint = Character.toCodePoint(c, low);
                                            bytes[out] = (byte) (codePoint >>> 18 | 0xf0);
                                            bytes[out + 1] = (byte) (codePoint >>> 12 & 0x3f | 0x80);
                                            int fourth = out + 3;
                                            bytes[out + 2] = (byte) (codePoint >>> 6 & 0x3f | 0x80);
                                            out += 4;
                                            bytes[fourth] = (byte) (codePoint & 0x3f | 0x80);
                                            // Both chars of the pair are consumed: index moves to
                                            // the low surrogate and the loop's increment passes
                                            // it.
                                            index = next;
                                            continue;
                                        }
                                        index = next;
                                    }
                                    throw new UnpairedSurrogateException(--index, length);
                                }
                                // When room ran out, a lone surrogate is still reported as
                                // unpaired rather than as an overflow.
                                if ('\ud800' <= c && c <= '\udfff') {
                                    int next = index + 1;
                                    if (next == str.length() || !Character.isSurrogatePair(c, str.charAt(next))) {
                                        throw new UnpairedSurrogateException(index, length);
                                    }
                                }
                                throw new ArrayIndexOutOfBoundsException("Failed writing " + c + " at index " + out);
                            }
                            // 0x1e0 likewise truncates to the 0xE0 lead; for '€' (0x20AC) the
                            // bytes are 0xE2 0x82 0xAC.
                            bytes[out] = (byte) (c >>> 12 | 0x1e0);
                            int third = out + 2;
                            bytes[out + 1] = (byte) (c >>> 6 & 0x3f | 0x80);
                            out += 3;
                            bytes[third] = (byte) (c & 0x3f | 0x80);
                        }
                    }
                }
                return out;
            }
            default: {
                long out = pos;
                long limit = len + out;
                int length = str.length();
                // Rejects a string with more chars than len, or a range past the array end, before
                // writing anything; since each char needs at least one byte, this check is what
                // lets the ASCII loop below skip per-byte limit checks.
                if (length > len || bytes.length - len < pos) {
                    // The message names the last char of the string and the end offset pos + len.
                    throw new ArrayIndexOutOfBoundsException("Failed writing " + str.charAt(--length) + " at index " + (pos + len));
                }
                int index = 0;
                // Fast path: copy plain ASCII characters directly
                while (index < length) {
                    char c = str.charAt(index);
                    if (c >= '\u0080') {
                        break;
                    }
                    // out is a long offset passed to UnsafeAccess, starting at pos, and the result
                    // is cast back to int on return.
                    UnsafeAccess.putByteArray(bytes, out, (byte) c);
                    index++;
                    out += 1L;
                }
                if (index != length) {
                    for (; index < length; index++) {
                        char c = str.charAt(index);
                        if (c < '\u0080' && out < limit) {
                            UnsafeAccess.putByteArray(bytes, out, (byte) c);
                            out += 1L;
                        } else if (c < '\u0800' && out <= limit - 2L) {
                            long second = out + 1L;
                            UnsafeAccess.putByteArray(bytes, out, (byte) (c >>> 6 | 0x3c0));
                            out += 2L;
                            UnsafeAccess.putByteArray(bytes, second, (byte) (c & 0x3f | 0x80));
                        } else {
                            // Same decision as on the array path: only a surrogate pair with four
                            // free bytes is written, and anything else here throws.
                            if (c >= '\ud800' && '\udfff' >= c || out > limit - 3L) {
                                if (out <= limit - 4L) {
                                    int next = index + 1;
                                    if (next != length) {
                                        char low = str.charAt(next);
                                        if (Character.isSurrogatePair(c, low)) {
                                            int codePoint = Character.toCodePoint(c, low);
                                            UnsafeAccess.putByteArray(bytes, out, (byte) (codePoint >>> 18 | 0xf0));
                                            UnsafeAccess.putByteArray(bytes, out + 1L, (byte) (codePoint >>> 12 & 0x3f | 0x80));
                                            long fourth = 3L + out;
                                            UnsafeAccess.putByteArray(bytes, out + 2L, (byte) (codePoint >>> 6 & 0x3f | 0x80));
                                            out += 4L;
                                            UnsafeAccess.putByteArray(bytes, fourth, (byte) (codePoint & 0x3f | 0x80));
                                            index = next;
                                            continue;
                                        }
                                        index = next;
                                    }
                                    throw new UnpairedSurrogateException(--index, length);
                                }
                                if ('\ud800' <= c && c <= '\udfff') {
                                    int next = index + 1;
                                    if (next == length || !Character.isSurrogatePair(c, str.charAt(next))) {
                                        throw new UnpairedSurrogateException(index, length);
                                    }
                                }
                                throw new ArrayIndexOutOfBoundsException("Failed writing " + c + " at index " + out);
                            }
                            UnsafeAccess.putByteArray(bytes, out, (byte) (c >>> 12 | 0x1e0));
                            long third = out + 2L;
                            UnsafeAccess.putByteArray(bytes, out + 1L, (byte) (c >>> 6 & 0x3f | 0x80));
                            out += 3L;
                            UnsafeAccess.putByteArray(bytes, third, (byte) (c & 0x3f | 0x80));
                        }
                    }
                }
                return (int) out;
            }
        }
    }

    /**
     * Decodes len bytes starting at pos; a malformed sequence is rejected with
     * MalformedUtf8Exception instead of being replaced.
     */
    public final String decode(byte[] bytes, int pos, int len) throws MalformedUtf8Exception {
        switch (this.mode) {
            default:
                String str = new String(bytes, pos, len, ProtoConstants.UTF_8);
                // The String constructor turns bad input into U+FFFD (65533), but a genuine U+FFFD
                // in the input re-encodes to the same bytes, so only a mismatch on the round trip
                // counts as malformed.
                if (str.indexOf(65533) >= 0 && !Arrays.equals(str.getBytes(ProtoConstants.UTF_8), Arrays.copyOfRange(bytes, pos, len + pos))) {
                    throw MalformedUtf8Exception.invalidUtf8();
                }
                return str;
            case 0:
                // ORing the three values leaves the sign bit set if any of them is negative; for
                // pos 2, len 5 and a 6-byte array the remainder is -1, so it throws.
                if ((pos | len | ((bytes.length - pos) - len)) < 0) {
                    throw new ArrayIndexOutOfBoundsException(String.format("buffer length=%d, index=%d, size=%d", Integer.valueOf(bytes.length), Integer.valueOf(pos), Integer.valueOf(len)));
                }
                int limit = pos + len;
                // Each byte yields at most one char (a four-byte sequence yields two), so len
                // chars always suffice.
                char[] arr = new char[len];
                int curr = 0;
                int offset = pos;
                while (offset < limit) {
                    byte b = bytes[offset];
                    if (b < 0) {
                        break;
                    }
                    offset++;
                    arr[curr] = (char) b;
                    curr++;
                }
                // After the first non-ASCII byte, each lead byte picks the sequence length by its
                // signed value.
                while (offset < limit) {
                    int next = offset + 1;
                    byte lead = bytes[offset];
                    if (lead >= 0) {
                        int curr2 = curr + 1;
                        arr[curr] = (char) lead;
                        // An ASCII run inside the mixed part is copied in this inner loop before
                        // going back to lead-byte dispatch.
                        while (next < limit) {
                            byte temp = bytes[next];
                            if (temp < 0) {
                                break;
                            }
                            next++;
                            arr[curr2] = (char) temp;
                            curr2++;
                        }
                        curr = curr2;
                        offset = next;
                    } else if (lead < -32) {
                        if (next >= limit) {
                            throw MalformedUtf8Exception.invalidUtf8();
                        }
                        offset += 2;
                        byte second = bytes[next];
                        int curr3 = curr + 1;
                        if (lead < -62 || Clock2.isNotTrailingByte(second)) {
                            throw MalformedUtf8Exception.invalidUtf8();
                        }
                        arr[curr] = (char) (((lead & 31) << 6) | (second & 63));
                        curr = curr3;
                    } else if (lead < -16) {
                        if (next >= limit - 1) {
                            throw MalformedUtf8Exception.invalidUtf8();
                        }
                        int thirdPos = offset + 2;
                        byte second = bytes[next];
                        offset += 3;
                        byte third = bytes[thirdPos];
                        int curr4 = curr + 1;
                        // Besides the trailing-byte checks, 0xE0 followed by a second byte below
                        // 0xA0 (overlong) and 0xED followed by 0xA0 or above (a surrogate) are
                        // rejected.
                        if (Clock2.isNotTrailingByte(second) || ((lead == -32 && second < -96) || ((lead == -19 && second >= -96) || Clock2.isNotTrailingByte(third)))) {
                            throw MalformedUtf8Exception.invalidUtf8();
                        }
                        arr[curr] = (char) (((second & 63) << 6) | ((lead & 15) << 12) | (third & 63));
                        curr = curr4;
                    } else {
                        if (next >= limit - 2) {
                            throw MalformedUtf8Exception.invalidUtf8();
                        }
                        byte second = bytes[next];
                        int fourthPos = offset + 3;
                        byte third = bytes[offset + 2];
                        offset += 4;
                        byte fourth = bytes[fourthPos];
                        int curr5 = curr + 1;
                        // The shift-and-add term folds the lead's low bits and the second byte
                        // into one range test; a nonzero result throws, as does any failed
                        // trailing-byte check.
                        if (Clock2.isNotTrailingByte(second) || (((second + 112) + (lead << 28)) >> 30) != 0 || Clock2.isNotTrailingByte(third) || Clock2.isNotTrailingByte(fourth)) {
                            throw MalformedUtf8Exception.invalidUtf8();
                        }
                        int codePoint = ((second & 63) << 12) | ((lead & 7) << 18) | ((third & 63) << 6) | (fourth & 63);
                        // Split the supplementary code point into a high and a low surrogate
                        arr[curr] = (char) ((codePoint >>> 10) + 55232);
                        arr[curr5] = (char) ((codePoint & 1023) + 56320);
                        curr += 2;
                    }
                }
                // Only the first curr chars are used, since multi-byte input leaves the tail of
                // arr unfilled.
                return new String(arr, 0, curr);
        }
    }
}
