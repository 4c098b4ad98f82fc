/*
 * Static helpers with no shared state, and none of them calls another. They map small integer
 * codes to names, booleans or other codes, join numbers and text through StringBuilders, and do
 * simple linear arithmetic. They also issue fixed sequences of SceneBuilder21 calls and pack an
 * InetAddress into an address key. Every integer mapping starts at code 1. Some throw
 * NullPointerException for codes outside their range, while the name lookups return the
 * four-letter text "null" instead.
 */
package app.core;

import com.badlogic.gdx.graphics.g3d.particles.values.ScaledNumericValue;

import java.util.stream.Stream;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

/**
 * Declared abstract and given only static members, so it cannot be instantiated directly.
 */
public abstract class ConversionUtils {
    /**
     * Appends the text numbered `value` and then `text` to `builder`. The caller's builder keeps
     * the change, and its whole contents are returned.
     */
    public static String appendIntAndText(int value, StringBuilder builder, String text) {
        builder.append(Strings2.get(value));
        builder.append(text);
        return builder.toString();
    }

    /**
     * Returns true only for codes 9 and 10, and false for 1–8 and 11–13. Any other code, including
     * 0, reaches throw null and so throws NullPointerException. Over 1–13 a code is true here only
     * where isDisplayCode is false, but 11–13 are false in both.
     */
    public static boolean isFlagEnabled(int value) {
        switch (value) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
                return false;
            case 9:
            case 10:
                return true;
            case 11:
            case 12:
            case 13:
                return false;
            default:
                throw null;
        }
    }

    /**
     * Sets the limit to i2 + i, capped at limit: i 10, i2 4 and limit 12 give 12. Buffer.limit
     * throws IllegalArgumentException if the result is negative or above capacity, and moves the
     * position back to the new limit if the position was beyond it.
     */
    public static void limitBufferRange(int i, int i2, int limit, ByteBuffer byteBuffer) {
        ((Buffer) byteBuffer).limit(Math.min(limit, i2 + i));
    }

    /**
     * Shifts by offset, scales, then adds end: value 5, offset 1, scale 2 and end 3 give (5-1)*2+3
     * = 11.
     */
    public static float scaleAndOffset(float value, float offset, float scale, float end) {
        return ((value - offset) * scale) + end;
    }

    /**
     * Covers codes 1–8. Anything else returns the string "null" rather than a null reference, so a
     * null check cannot detect an unknown code.
     */
    public static String dimensionName(int value) {
        switch (value) {
            case 1:
                return "UNKNOWN";
            case 2:
                return "HORIZONTAL_DIMENSION";
            case 3:
                return "VERTICAL_DIMENSION";
            case 4:
                return "LEFT";
            case 5:
                return "RIGHT";
            case 6:
                return "TOP";
            case 7:
                return "BOTTOM";
            case 8:
                return "BASELINE";
            default:
                return "null";
        }
    }

    /**
     * Builds an iterator over a single UncaughtHandler typed as Updatable2. Any Throwable raised
     * while building it is rethrown as ServiceConfigurationError, with the original kept as the
     * cause.
     */
    public static Iterator loadServices() {
        try {
            return Arrays.asList(new Updatable2[]{new UncaughtHandler()}).iterator();
        } catch (Throwable th) {
            throw new ServiceConfigurationError(th.getMessage(), th);
        }
    }

    /**
     * The match is exact and case-sensitive: "deprecated" gives 1 and "valueType" gives 2. A null
     * name throws NullPointerException, and any other name throws IllegalArgumentException whose
     * message ends with that name.
     */
    public static int parseInfoType(String name) {
        if (name == null) {
            throw new NullPointerException("Name is null");
        }

        if (name.equals("deprecated")) {
            return 1;
        }

        if (name.equals("valueType")) {
            return 2;
        }

        throw new IllegalArgumentException("No enum constant com.ibm.icu.impl.locale.KeyTypeData.KeyInfoType." + name);
    }

    /**
     * Accepts codes 1–4 only; other codes return the text "null", as dimensionName does.
     */
    public static String localeTypeName(int value) {
        switch (value) {
            case 1:
                return "LOCALE_DEFAULT_ROOT";
            case 2:
                return "LOCALE_ROOT";
            case 3:
                return "LOCALE_ONLY";
            case 4:
                return "DIRECT";
            default:
                return "null";
        }
    }

    /** Appends the number, then the text, to the builder and returns the builder's text ("3x " from 3 and "x "). */
    public static String concat(StringBuilder builder, short number, String text) {
        return builder.append(number).append(text).toString();
    }

    /**
     * A null l makes the StringBuilder constructor throw NullPointerException, while a null r is
     * appended as the text "null".
     */
    public static String concatStrings(String l, String r) {
        return new StringBuilder(l).append(r).toString();
    }

    /**
     * Samples the ScaledNumericValue at position scale, multiplies by base and adds end: a sampled
     * value of 0.5 with base 4 and end 1 gives 3.
     */
    public static float scaledValueAt(ScaledNumericValue value, float scale, float base, float end) {
        return (value.getScale(scale) * base) + end;
    }

    /**
     * Makes the same calls as drawPair, followed by one more endGroup.
     */
    public static void drawPairAndFlush(SceneBuilder21 builder, BaseTween other) {
        builder.add(other);
        builder.endGroup();
        builder.beginGroup();
        builder.endGroup();
    }

    /**
     * Maps codes 1–5 to one less as a long, so 3 gives 2L. Any other code throws
     * NullPointerException.
     */
    public static long mapToLongCode(int code) {
        switch (code) {
            case 1:
                return 0L;
            case 2:
                return 1L;
            case 3:
                return 2L;
            case 4:
                return 3L;
            case 5:
                return 4L;
            default:
                throw null;
        }
    }

    /**
     * Unlike the name lookups above, an unknown code here throws NullPointerException instead of
     * returning "null".
     */
    public static String islamicCalendarName(int code) {
        switch (code) {
            case 1:
                return "islamic";
            case 2:
                return "islamic-civil";
            case 3:
                return "islamic-umalqura";
            case 4:
                return "islamic-tbla";
            default:
                throw null;
        }
    }

    public static void drawPair(SceneBuilder21 builder, BaseTween other) {
        builder.add(other);
        builder.endGroup();
        builder.beginGroup();
    }

    /**
     * The loader argument is not used. The object is loaded from archive through the static
     * AnimLoader.load and posted to scene, and the method returns AnimLoader.getInstance() rather
     * than the passed loader.
     */
    public static AnimLoader applyFormatToStream(AnimLoader loader, Archive archive, int tag, int[] ints, Scene scene) {
        Object obj = AnimLoader.load(archive, tag, ints);
        scene.post(obj);

        return AnimLoader.getInstance();
    }

    /**
     * Adds other and closes two groups, then adds size between two beginGroup calls, so the method
     * returns after a beginGroup.
     */
    public static void drawPairScaled(SceneBuilder21 builder, BaseTween other, float size) {
        builder.add(other);
        builder.endGroup();
        builder.endGroup();
        builder.beginGroup();
        builder.add(size);
        builder.beginGroup();
    }

    /**
     * Uses the same checks as parseInfoType but accepts only "deprecated" (1); here "valueType"
     * throws IllegalArgumentException.
     */
    public static int parseTypeInfo(String name) {
        if (name == null) {
            throw new NullPointerException("Name is null");
        }

        if (name.equals("deprecated")) {
            return 1;
        }

        throw new IllegalArgumentException("No enum constant com.ibm.icu.impl.locale.KeyTypeData.TypeInfoType." + name);
    }

    /**
     * Swaps each odd code with the next even one within 1–8 (1↔2, 3↔4, 5↔6, 7↔8), so 5 gives 6 and
     * 6 gives 5. Zero throws NullPointerException, and any other value outside 1–8, negatives
     * included, throws IllegalStateException.
     */
    public static final int toggleCodeParity(int code) {
        if (code == 0) {
            throw null;
        }
        switch (code - 1) {
            case 0:
                return 2;
            case 1:
                return 1;
            case 2:
                return 4;
            case 3:
                return 3;
            case 4:
                return 6;
            case 5:
                return 5;
            case 6:
                return 8;
            case 7:
                return 7;
            default:
                throw new IllegalStateException();
        }
    }

    /**
     * Returns the builder itself so the caller can keep appending; ("a", 1, "-", 2, "b") builds
     * "a1-2b". A null prefix throws NullPointerException.
     */
    public static StringBuilder buildMixedString(String prefix, int number, String separator, int code, String suffix) {
        return new StringBuilder(prefix).append(number).append(separator).append(code).append(suffix);
    }

    /**
     * Acts as the identity for 1–4, so 3 gives 3. Any other value throws NullPointerException,
     * which makes this a range check.
     */
    public static int normalizeIndex(int value) {
        if (value != 1) {
            if (value != 2) {
                if (value != 3) {
                    if (value != 4) {
                        throw null;
                    }

                    return 4;
                }

                return 3;
            }

            return 2;
        }

        return 1;
    }

    /**
     * Matches the content exactly: "before" gives 1, "after" 2, "from" 3 and "at" 4. Anything
     * else, including a different letter case, gives 0. A null argument throws
     * NullPointerException from contentEquals.
     */
    public static int parseRelativeKind(CharSequence charSequence) {
        return "from".contentEquals(charSequence) ? 3 : "before".contentEquals(charSequence) ? 1 : "after".contentEquals(charSequence) ? 2 : "at".contentEquals(charSequence) ? 4 : 0;
    }

    /**
     * Returns true for 1–8 and false for 9–13, and throws NullPointerException otherwise.
     */
    public static boolean isDisplayCode(int code) {
        switch (code) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
                return true;
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
                return false;
            default:
                throw null;
        }
    }

    /**
     * Makes the same add, endGroup, beginGroup, endGroup sequence as drawPairAndFlush, but adds a
     * float size instead of a tween.
     */
    public static void drawScaledFrame(SceneBuilder21 builder, float size) {
        builder.add(size);
        builder.endGroup();
        builder.beginGroup();
        builder.endGroup();
    }

    /**
     * An IPv6 address becomes a key built from two longs, read with ByteArrays.readLong at offsets
     * 0 and 8. With no scope id and no scoped interface the key is an Ipv6Key; otherwise it is a
     * LabeledInstant labelled by the interface name, or by the decimal scope id when only that is
     * set. Every other input is cast to Inet4Address, so another InetAddress subclass throws
     * ClassCastException, and a null argument throws NullPointerException at getAddress.
     */
    public static IpAddressKey toIpAddressValue(InetAddress inetAddress) {
        if (inetAddress instanceof Inet6Address) {
            Inet6Address inet6Address = (Inet6Address) inetAddress;

            int i7 = Ipv6Key.TYPE;
            Ipv6Key key;
            if (inet6Address.getScopeId() == 0 && inet6Address.getScopedInterface() == null) {
                byte[] bytes = inet6Address.getAddress();
                if (bytes.length != 16) {
                    throw new IllegalArgumentException("The given array must be 16 bytes long");
                }
                long high = ByteArrays.readLong(0, bytes);
                long low = ByteArrays.readLong(8, bytes);
                key = new Ipv6Key(high, low);
            } else if (inet6Address.getScopedInterface() != null) {
                byte[] bytes = inet6Address.getAddress();
                String name = inet6Address.getScopedInterface().getName();
                int i8 = LabeledInstant.TYPE;
                if (bytes.length != 16) {
                    throw new IllegalArgumentException("The given array must be 16 bytes long");
                }
                long high = ByteArrays.readLong(0, bytes);
                long low = ByteArrays.readLong(8, bytes);
                key = new LabeledInstant(name, high, low);
            } else {
                byte[] bytes = inet6Address.getAddress();
                String scope = Integer.toString(inet6Address.getScopeId());
                int i8 = LabeledInstant.TYPE;
                if (bytes.length != 16) {
                    throw new IllegalArgumentException("The given array must be 16 bytes long");
                }
                long high = ByteArrays.readLong(0, bytes);
                long low = ByteArrays.readLong(8, bytes);
                key = new LabeledInstant(scope, high, low);
            }

            return key;
        }

        Inet4Address inet4Address = (Inet4Address) inetAddress;
        int i9 = Ipv4Key.TYPE;
        byte[] bytes = inet4Address.getAddress();
        if (bytes == null) {
            throw new NullPointerException("The given array is null");
        }
        if (bytes.length != 4) {
            String message = String.format("The array has to be 4 bytes long, the given array is %d bytes long",
                    Integer.valueOf(bytes.length));
            throw new IllegalArgumentException(message);
        }
        // big-endian packing of the four address bytes
        int value = (bytes[0] & 0xff) << 24 | (bytes[1] & 0xff) << 16 | (bytes[2] & 0xff) << 8 | bytes[3] & 0xff;

        return new Ipv4Key(value);
    }

    /**
     * This is a terminal operation, so the stream cannot be reused. Stream.toArray passes the
     * element count to the ArrayFactory generator and throws ArrayStoreException if the returned
     * array cannot hold the elements.
     */
    public static Object[] toTypedArray(int size, Stream stream) {
        return stream.toArray(new ArrayFactory(size));
    }

    /**
     * Unlike appendIntAndText, this appends the decimal digits of value itself: 7 and "px" append
     * "7px".
     */
    public static String appendIntAndTextInPlace(StringBuilder builder, int value, String text) {
        builder.append(value);
        builder.append(text);

        return builder.toString();
    }

    /**
     * Covers codes 1–12; other codes return the text "null".
     */
    public static String focusEventName(int code) {
        switch (code) {
            case 1:
                return "LEFT";
            case 2:
                return "RIGHT";
            case 3:
                return "TOP";
            case 4:
                return "BOTTOM";
            case 5:
                return "INNER";
            case 6:
                return "OUTER";
            case 7:
                return "PREVIOUS";
            case 8:
                return "NEXT";
            case 9:
                return "GAINED_FOCUS";
            case 10:
                return "GAINED_FOCUS_ROOT";
            case 11:
                return "LOST_FOCUS";
            case 12:
                return "UNKNOWN";
            default:
                return "null";
        }
    }

    /**
     * As with concatStrings, a null first argument throws NullPointerException and null later
     * arguments append "null".
     */
    public static String concatThreeStrings(String l, String m, String r) {
        return new StringBuilder(l).append(m).append(r).toString();
    }

    /**
     * Uses int arithmetic, which wraps on overflow: progress 3, top 10, i3 2 and offset 1 give 33.
     */
    public static int multiplyAndAddOffsets(int progress, int top, int i3, int offset) {
        return (top * progress) + i3 + offset;
    }

    /**
     * The result of getInstance() is not used; the model comes from the static createModel with
     * all three arguments passed through unchanged.
     */
    public static AnimModel createValueKey(byte collectionId, int key, boolean useDefault) {
        AnimLoader.getInstance();
        return AnimLoader.createModel(collectionId, key, useDefault);
    }

    /**
     * Turns name into a key through key.keyFor, then passes componentClass first and
     * collectionClass second to host.resolve.
     */
    public static Object resolveBoundValue(BindingHost host, BoundKey key, String name, Class componentClass, Class collectionClass) {
        return host.resolve(componentClass, collectionClass, key.keyFor(name));
    }
}
