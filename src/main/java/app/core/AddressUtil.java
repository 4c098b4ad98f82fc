package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

/**
 * Small helpers for addresses, hashes, byte buffers and number text.
 */
public class AddressUtil {
    /** Whether the line is the word given or starts with it followed by a space, case ignored (a console command and its arguments). */
    public static boolean matchesWord(String line, String word) {
        return line.equalsIgnoreCase(word) || line.regionMatches(true, 0, word + " ", 0, word.length() + 1);
    }

    public static double percent(int arg0, int arg1) {
        return arg1 == 0 ? 0.0 : arg0 * 100.0 / arg1;
    }

    /** The value as unsigned upper-case hexadecimal, zero-padded to arg1 digits. */
    public static String toHexString(int arg0, int arg1) {
        return HexUtils.toHex(arg0 & 0xFFFFFFFFL, arg1);
    }

    public static byte[] decompress(ByteBuffer arg0, int arg1) {
        // Header: the type byte (0x10 LZ77, 0x11 LZ77 with extended lengths) and the 24-bit
        // little-endian output size; an 0x11 size of 0 is followed by a 32-bit size.
        int type = arg0.get(arg1) & 0xFF;
        int size = (arg0.get(arg1 + 1) & 0xFF) | (arg0.get(arg1 + 2) & 0xFF) << 8 | (arg0.get(arg1 + 3) & 0xFF) << 16;
        int in = arg1 + 4;
        if (type == 0x11 && size == 0) {
            size = (arg0.get(in) & 0xFF) | (arg0.get(in + 1) & 0xFF) << 8 | (arg0.get(in + 2) & 0xFF) << 16 | (arg0.get(in + 3) & 0xFF) << 24;
            in += 4;
        }
        byte[] out = new byte[size];
        int pos = 0;
        while (pos < size) {
            int flags = arg0.get(in++) & 0xFF;
            for (int bit = 7; bit >= 0 && pos < size; bit--) {
                if ((flags >> bit & 1) == 0) {
                    out[pos++] = arg0.get(in++);
                    continue;
                }
                int b0 = arg0.get(in++) & 0xFF;
                int length;
                int disp;
                if (type == 0x10) {
                    int b1 = arg0.get(in++) & 0xFF;
                    length = (b0 >> 4) + 3;
                    disp = ((b0 & 0xF) << 8 | b1) + 1;
                } else if ((b0 >> 4) == 0) {
                    int b1 = arg0.get(in++) & 0xFF;
                    int b2 = arg0.get(in++) & 0xFF;
                    length = ((b0 & 0xF) << 4 | b1 >> 4) + 0x11;
                    disp = ((b1 & 0xF) << 8 | b2) + 1;
                } else if ((b0 >> 4) == 1) {
                    int b1 = arg0.get(in++) & 0xFF;
                    int b2 = arg0.get(in++) & 0xFF;
                    int b3 = arg0.get(in++) & 0xFF;
                    length = ((b0 & 0xF) << 12 | b1 << 4 | b2 >> 4) + 0x111;
                    disp = ((b2 & 0xF) << 8 | b3) + 1;
                } else {
                    int b1 = arg0.get(in++) & 0xFF;
                    length = (b0 >> 4) + 1;
                    disp = ((b0 & 0xF) << 8 | b1) + 1;
                }
                for (int i = 0; i < length && pos < size; i++, pos++) {
                    out[pos] = out[pos - disp];
                }
            }
        }
        return out;
    }

    /**
     * The unpacked size when the bytes at the buffer's position start an LZ77 block (type 0x10 or
     * 0x11 and a size the rest of the buffer could hold at most 8 times over), else 0. The
     * position is left as it was.
     */
    public static int compressionType(ByteBuffer buffer, ColorMode mode) {
        int at = buffer.position();
        if (buffer.limit() - at < 4) {
            return 0;
        }
        int type = buffer.get(at) & 0xFF;
        if (type != 0x10 && type != 0x11) {
            return 0;
        }
        int size = (buffer.get(at + 1) & 0xFF) | (buffer.get(at + 2) & 0xFF) << 8 | (buffer.get(at + 3) & 0xFF) << 16;
        return size > 0 && size <= (long) (buffer.limit() - at) * 8 ? size : 0;
    }

    public static Logger2 LOGGER;

    /** The opposite of a walking direction (0 +y and 1 -y, 2 -x and 3 +x are pairs). */
    public static byte reverse(byte arg0) {
        return (byte) (arg0 ^ 1);
    }

    /** The whole file as UTF-8 text. */
    public static String readText(File file) throws IOException {
        return new String(java.nio.file.Files.readAllBytes(file.toPath()), java.nio.charset.StandardCharsets.UTF_8);
    }

    public static Logger2 logger;

    public static Logger2 packageSignature;

    public static String toHex(byte[] arg0) {
        StringBuilder hex = new StringBuilder(arg0.length * 2);
        for (byte b : arg0) {
            hex.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        return hex.toString();
    }

    public static String sha256Hex(FileInputStream arg0) {
        try {
            java.security.MessageDigest digest = java.security.MessageDigest.getInstance("SHA-256");
            byte[] buffer = new byte[8192];
            int read;
            while ((read = arg0.read(buffer)) > 0) {
                digest.update(buffer, 0, read);
            }
            return toHex(digest.digest());
        } catch (IOException | java.security.NoSuchAlgorithmException e) {
            return "";
        } finally {
            StreamUtil.closeQuietly(arg0);
        }
    }

    /** The SHA-1 digest of the text's UTF-8 bytes, as lower-case hex; "" when SHA-1 is not to be had. */
    public static String sha1Hex(String text) {
        try {
            java.security.MessageDigest digest = java.security.MessageDigest.getInstance("SHA-1");
            return toHex(digest.digest(text.getBytes(java.nio.charset.StandardCharsets.UTF_8)));
        } catch (java.security.NoSuchAlgorithmException e) {
            return "";
        }
    }

    /** A time of day or a span given in seconds, as hours, minutes and seconds (h:mm:ss). */
    public static String formatDuration(int seconds) {
        return String.format("%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    public static String formatBytes(int arg0) {
        if (arg0 < 1024) {
            return arg0 + " B";
        }
        int unit = (31 - Integer.numberOfLeadingZeros(arg0)) / 10;
        return String.format("%.1f %sB", arg0 / (double) (1 << (unit * 10)), "KMG".charAt(unit - 1));
    }

    /**
     * Moves the buffer to just past the first run of the words given (read as ints in the
     * buffer's byte order): the code signature a table's address follows in a ROM overlay.
     * Throws IllegalStateException when the buffer holds no such run.
     */
    public static void applyKey(ByteBuffer buffer, int... words) {
        int length = words.length * 4;
        for (int start = 0; start + length <= buffer.limit(); start += 2) {
            boolean found = true;
            for (int i = 0; i < words.length && found; i++) {
                found = buffer.getInt(start + i * 4) == words[i];
            }
            if (found) {
                ((Buffer) buffer).position(start + length);
                return;
            }
        }
        throw new IllegalStateException("Signature not found");
    }

    /** The next length bytes of the buffer, read from its position, which moves past them. */
    public static byte[] readBlock(ByteBuffer buffer, int length) {
        byte[] out = new byte[length];
        buffer.get(out);
        return out;
    }

    public static byte[] readBytes(ByteBuffer arg0, int arg1) {
        byte[] out = new byte[arg0.limit() - arg1];
        for (int i = 0; i < out.length; i++) {
            out[i] = arg0.get(arg1 + i);
        }
        return out;
    }

    public static boolean matches(String arg0, String arg1) {
        return arg0 != null && arg1 != null && arg0.toLowerCase().contains(arg1.toLowerCase());
    }

    /** A packed IPv4 address as dotted text, most significant byte first. */
    public static String formatAddress(int arg0) {
        return (arg0 >>> 24) + "." + ((arg0 >> 16) & 0xFF) + "." + ((arg0 >> 8) & 0xFF) + "." + (arg0 & 0xFF);
    }

    public static byte[] toBytes(short[] arg0) {
        byte[] out = new byte[arg0.length * 2];
        for (int i = 0; i < arg0.length; i++) {
            out[i * 2] = (byte) arg0[i];
            out[i * 2 + 1] = (byte) (arg0[i] >> 8);
        }
        return out;
    }
    public static double distance(int arg0, int arg1, int arg2, int arg3) {
        return Math.hypot(arg2 - arg0, arg3 - arg1);
    }

    public static boolean matchesPrefix(String arg0, String arg1) {
        return arg0 != null && arg1 != null && arg0.toLowerCase().startsWith(arg1.toLowerCase());
    }
    public static String dumpBytes(ByteBuffer arg0) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < arg0.limit(); i++) {
            sb.append(String.format("%02X", arg0.get(i) & 0xFF)).append((i & 15) == 15 ? '\n' : ' ');
        }
        return sb.toString();
    }

    public static String dump(ByteBuffer arg0) {
        return dumpBytes(arg0);
    }
    public static boolean containsText(String arg0, String arg1) {
        return matches(arg0, arg1);
    }

    public static String formatNumber(int arg0, int arg1) {
        return String.format("%0" + arg1 + "d", arg0);
    }

    public static String formatCount(int arg0) {
        return java.text.NumberFormat.getInstance().format(arg0);
    }
    /**
     * The address bytes of a local address; four zero bytes when there is none.
     */
    public static byte[] toBytes(java.net.InetAddress address) {
        return address == null ? new byte[4] : address.getAddress();
    }

    /**
     * Search text in the form filters compare: trimmed and lower-cased; with stripMarks, accents
     * and other combining marks are dropped too, so "é" matches "e". Null gives "".
     */
    public static String normalize(Object text, boolean stripMarks) {
        String s = text == null ? "" : text.toString().trim().toLowerCase(Locale.ROOT);
        if (stripMarks) {
            s = java.text.Normalizer.normalize(s, java.text.Normalizer.Form.NFD).replaceAll("\\p{M}", "");
        }
        return s;
    }

    /** A URL's path with its percent escapes decoded (ResourceUrlHandler resolves it under its repository). */
    public static String normalize(String path) {
        return android.net.Uri.decode(path);
    }

    /** Whether label, normalized the same way, starts with the already normalized prefix. */
    public static boolean startsWith(String label, String normalizedPrefix) {
        return normalize(label, true).startsWith(normalizedPrefix);
    }
}
