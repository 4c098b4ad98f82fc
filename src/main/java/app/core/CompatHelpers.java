/*
 * Static helpers for Android resource and XML parsing, popup compatibility, fixed-point and 5-bit
 * colour decoding, array and string utilities, and construction of game sessions and lookup lists.
 * parseFontFamily walks a font XML resource with skipSubtree and gets certificate byte arrays from
 * loadBase64ResourceArrays. loadComplexColor and getOptionalString read a value only when
 * hasAndroidAttribute finds the attribute in the Android namespace. readShortFloats decodes
 * through shortToFloat into fixedPointToFloat, and all fixed-point helpers divide by entries of
 * powersOfTwo. The static reflection caches and the fallback class loader are filled lazily on
 * first use and then reused by later calls.
 */
package app.core;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;
import android.util.Xml;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.SavedStateHandleAttacher;

import com.badlogic.gdx.graphics.Color;

import app.core.CommonUtils;
import app.core.FallbackClassLoader;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.security.AccessController;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Every helper is static and can be called without an instance; the two abstract instance methods
 * are the only things a subclass must supply.
 */
public abstract class CompatHelpers {

    /**
     * lookupTableValue reads these two codes together through containsAll, so its override applies
     * only when the set holds both of them.
     */
    public static final short[] skipCodes = {2495, 2500};

    public static final FrameCycle bufferPoolSmall = new FrameCycle(4, 160);
    public static final FrameCycle bufferPoolLarge = new FrameCycle(20, 150);
    public static final FrameCycle bufferPoolMedium = new FrameCycle(14, 160);
    public static final FrameCycle bufferPoolTiny = new FrameCycle(8, 160);
    public static final byte[][] weightTableA = {
            {47, 48, 49, 50, 50, 50, 50, 50, 50, 50, 50, 50, 50, 50},
            {43, 44, 45, 46, 46, 46, 46, 46, 46, 46, 46, 46, 46, 46},
            {39, 40, 41, 42, 42, 42, 42, 42, 42, 42, 42, 42, 42, 42}
    };
    public static final byte[][] weightTableB = {
            {36, 37, 38, 38, 38, 38, 38, 38},
            {38, 36, 37, 38, 38, 38, 38, 38},
            {38, 38, 36, 37, 38, 38, 38, 38}
    };
    public static final byte[][] codeTable = {
            {0, 3, 0, 4},
            {1, 5, 1, 6},
            {2, 7, 2, 8},
            {9, 10, 9, 11},
            {12, 13, 12, 14},
            {15, 16, 15, 17},
            {18, 21, 18, 22},
            {19, 23, 19, 24},
            {20, 25, 20, 26}
    };
    /**
     * Twenty entries, indexed by position; the values are kept exactly as listed.
     */
    public static final byte[] shiftTable = {0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 2, 3, 4, 4, 4, 4, 4, 0, 0, 0};
    /**
     * Five rows of ten entries, read by lookupTableValue as thresholdTable[category][index], so
     * category must be 0..4 and index 0..9 or the lookup throws ArrayIndexOutOfBoundsException.
     * Each row rises from 20 to 100.
     */
    public static final byte[][] thresholdTable = {
            {20, 26, 32, 37, 46, 47, 50, 55, 62, 100},
            {20, 24, 28, 33, 35, 38, 44, 48, 58, 100},
            {20, 24, 27, 31, 35, 38, 43, 46, 56, 100},
            {20, 27, 29, 34, 37, 43, 46, 52, 60, 100},
            {20, 24, 29, 32, 37, 39, 41, 46, 48, 100}
    };
    public static final LiteralMatcher closedEmptyState = new LiteralMatcher("CLOSED_EMPTY", 7);
    /**
     * Set after the first reflective lookup on pre-23 devices, whether or not the lookup
     * succeeded, so a missing field is looked up only once.
     */
    public static boolean overlapAnchorChecked;
    /**
     * Holds the accessible private PopupWindow field found by setOverlapAnchor, or stays null if
     * the lookup failed; a null here makes later pre-23 calls do nothing.
     */
    public static Field overlapAnchorField;
    /**
     * Plays the same role for setWindowLayoutTypeCompat as overlapAnchorChecked plays for
     * setOverlapAnchor.
     */
    public static boolean windowLayoutChecked;
    public static Method windowLayoutTypeMethod;
    /**
     * Index n gives the uppercase hexadecimal digit for n, for n from 0 to 15.
     */
    public static final char[] hexDigits = "0123456789ABCDEF".toCharArray();
    /**
     * Entry n is 2 to the power n for n from 0 to 12; fixedPointToFloat indexes it by
     * fractionBits, so more than 12 fraction bits would fail with ArrayIndexOutOfBoundsException.
     */
    public static final float[] powersOfTwo = {1.0f, 2.0f, 4.0f, 8.0f, 16.0f, 32.0f, 64.0f, 128.0f, 256.0f, 512.0f,
            1024.0f, 2048.0f, 4096.0f};
    public static final ColorMode sharedHolderA = new ColorMode();
    public static final ColorMode sharedHolderB = new ColorMode();
    public static final ColorMode sharedHolderC = new ColorMode();
    public static final Comparators sharedPool = new Comparators(2);
    /**
     * Volatile so the double-checked creation in resolveClassLoader publishes a fully built loader
     * to other threads.
     */
    public static volatile ClassLoader fallbackClassLoader;

    /**
     * The definition has scope 1 and depends on Context. Its factory is built from the key and
     * handler, so the RequestInfo is made when the component is created rather than here.
     */
    public static ComponentDefinition buildContextRequest(String key, MultiTypeHandler handler) {
        ComponentBuilder mixer = ComponentDefinition.forClass(RequestInfo.class);
        mixer.scope = 1;
        mixer.addDependency(ComponentDependency.of(Context.class));
        mixer.factory = new RequestFactory(0, key, handler);
        return mixer.build();
    }

    /**
     * Unlike buildContextRequest, the RequestInfo is built now and handed out unchanged by a
     * fixed-value supplier, and the definition declares no dependency.
     */
    public static ComponentDefinition buildPairRequest(String key, String value) {
        RequestInfo requestInfo = new RequestInfo(key, value);
        ComponentBuilder m = ComponentDefinition.forClass(RequestInfo.class);
        m.scope = 1;
        m.factory = new FixedValueSupplier(0, requestInfo);
        return m.build();
    }

    /**
     * Returns a list of lists of decoded byte arrays and never returns null. A zero id or an empty
     * array gives an empty list.
     */
    public static List<List<byte[]>> loadBase64ResourceArrays(int arrayResId, Resources resources) {
        if (arrayResId == 0) {
            return Collections.emptyList();
        }
        TypedArray typedArray2 = resources.obtainTypedArray(arrayResId);
        try {
            if (typedArray2.length() == 0) {
                return Collections.emptyList();
            }
            List<List<byte[]>> result = new ArrayList<>();
            // Only item 0 decides the layout: type 1 (TypedValue.TYPE_REFERENCE) means each item
            // points to its own string array and yields its own inner list, while any other type
            // treats this resource as one string array. For example, two references to arrays of
            // three strings give two lists of three byte arrays.
            if (typedArray2.getType(0) == 1) {
                for (int i = 0; i < typedArray2.length(); i++) {
                    int resId = typedArray2.getResourceId(i, 0);
                    // A reference item whose id resolves to 0 is skipped rather than adding an
                    // empty inner list.
                    if (resId != 0) {
                        String[] stringArray = resources.getStringArray(resId);
                        List<byte[]> byteArrayList = new ArrayList<>();
                        for (String base64 : stringArray) {
                            // Flag 0 is Base64.DEFAULT. Input that is not valid Base64 makes
                            // decode throw IllegalArgumentException, and the finally block still
                            // recycles the array.
                            byteArrayList.add(Base64.decode(base64, 0));
                        }
                        result.add(byteArrayList);
                    }
                }
            } else {
                String[] stringArray2 = resources.getStringArray(arrayResId);
                List<byte[]> byteArrayList2 = new ArrayList<>();
                for (String str : stringArray2) {
                    byteArrayList2.add(Base64.decode(str, 0));
                }
                result.add(byteArrayList2);
            }
            return result;
        } finally {
            // Recycling in finally returns the TypedArray to the framework on every path,
            // including both early empty returns.
            typedArray2.recycle();
        }
    }

    /**
     * API 23 and later use the public setter through AndroidCompat3. Older versions write the
     * private mOverlapAnchor field by reflection, and if that field cannot be found the call only
     * logs and changes nothing.
     */
    public static void setOverlapAnchor(DropDownPopupWindow window, boolean overlapAnchor) {
        if (Build.VERSION.SDK_INT >= 23) {
            AndroidCompat3.setPopupOverlapAnchor(window, overlapAnchor);
        } else {
            if (!overlapAnchorChecked) {
                try {
                    overlapAnchorField = PopupWindow.class.getDeclaredField("mOverlapAnchor");
                    overlapAnchorField.setAccessible(true);
                } catch (NoSuchFieldException e) {
                    Log.i("PopupWindowCompatApi21", "Could not fetch mOverlapAnchor field from PopupWindow", e);
                }
                overlapAnchorChecked = true;
            }
            Field anchorField = overlapAnchorField;
            if (anchorField != null) {
                try {
                    // Field.set boxes the boolean. An access failure is logged and swallowed, so
                    // the caller never sees an exception from this path.
                    anchorField.set(window, overlapAnchor);
                } catch (IllegalAccessException e2) {
                    Log.i("PopupWindowCompatApi21", "Could not set overlap anchor field in PopupWindow", e2);
                }
            }
        }
    }

    /**
     * Tests only the Android namespace, so an attribute of the same name with no namespace or an
     * app namespace counts as absent.
     */
    public static boolean hasAndroidAttribute(XmlPullParser parser, String attr) {
        return parser.getAttributeValue("http://schemas.android.com/apk/res/android", attr) != null;
    }

    /**
     * Returns null when the XML did not set the attribute, even if the TypedArray would supply a
     * themed or default value at that index.
     */
    public static String getOptionalString(TypedArray typedArray, XmlResourceParser parser, String attributeName, int cachedIndex) {
        if (hasAndroidAttribute(parser, attributeName)) {
            return typedArray.getString(cachedIndex);
        }
        return null;
    }

    /**
     * Reads a signed value with 12 fraction bits; for example, 6144 / 4096 gives 1.5 and -2048
     * gives -0.5.
     */
    public static float fixed12ToFloat(int value) {
        return ((float) value) / powersOfTwo[12];
    }

    /**
     * Takes three 5-bit channels: bits 0-4 go to the top byte, bits 5-9 to the next, bits 10-14 to
     * the third, and alpha is always 255 in the low byte. Each channel is scaled by 255/31 and
     * truncated, so 31 becomes 255 and 16 becomes 131. Bit 15 is ignored.
     */
    public static int convert555ToArgb(int color) {
        return ((int) ((((float) ((color >> 10) & 31)) / 31.0f) * 255.0f) << 8) | ((int) ((((float) (color & 31)) / 31.0f) * 255.0f) << 24) | ((int) ((((float) ((color >> 5) & 31)) / 31.0f) * 255.0f) << 16) | 255;
    }

    /**
     * Uses the same channel order as convert555ToArgb: bits 0-4 are red, 5-9 green and 10-14 blue,
     * each as a float in 0..1, with alpha fixed at 1.
     */
    public static Color convert555ToColor(int color) {
        return new Color(((float) (color & 31)) / 31.0f, ((float) ((color >> 5) & 31)) / 31.0f, ((float) ((color >> 10) & 31)) / 31.0f, 1.0f);
    }

    /**
     * Runs the array in order and treats null as empty. An exception from one runnable stops the
     * rest.
     */
    public static void runAll(Runnable[] runnables) {
        if (runnables != null) {
            for (Runnable run : runnables) {
                run.run();
            }
        }
    }

    /**
     * Folds case only for ASCII A-Z by adding 32 (the space character); for example 'A' (65) + 32
     * equals 'a' (97). Letters outside ASCII must match exactly, and a length mismatch returns
     * false before any character is compared.
     */
    public static boolean contentEqualsIgnoreCase(CharSequence cs, String str) {
        int len = cs.length();
        if (len != str.length()) {
            return false;
        }
        for (int i = 0; i < len; i++) {
            char c1 = cs.charAt(i);
            char c2 = str.charAt(i);
            if (c1 != c2) {
                // Both directions are checked because either argument may hold the uppercase form;
                // the empty branches just accept the pair and move to the next character.
                if (65 <= c1 && c1 <= 90 && c1 + ' ' == c2) {
                    // c1 matches c2 after lowercase conversion
                } else if (65 <= c2 && c2 <= 90 && c2 + ' ' == c1) {
                    // c2 matches c1 after lowercase conversion
                } else {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Rows other than 4, or a null set, read thresholdTable directly. In row 4, index 4 becomes 39
     * instead of 37 when the set holds both skipCodes, and index 5 becomes 40 unless the set holds
     * 1365. Index 8 becomes 55 instead of 48 when the set holds 1496.
     */
    public static byte lookupTableValue(byte category, byte index, ShortSet2 codeSet) {
        if (category != 4 || codeSet == null) {
            return thresholdTable[category][index];
        }
        if (index == 4 && codeSet.containsAll(skipCodes)) {
            return 39;
        }
        if (index == 5 && !codeSet.contains((short) 1365)) {
            return 40;
        }
        if (index != 8 || !codeSet.contains((short) 1496)) {
            return thresholdTable[category][index];
        }
        return 55;
    }

    /**
     * Calls each listener in array order with the same value and treats null as empty; an
     * exception from one listener skips the rest.
     */
    public static void notifyListeners(EnumCallback[] listeners, Enum value) {
        if (listeners != null) {
            for (EnumCallback e : listeners) {
                e.onEnumChanged(value);
            }
        }
    }

    /**
     * Looks only at direct children of the toolbar, not nested views, and returns a new list that
     * is empty when nothing matches. TextUtils.equals treats two null texts as equal.
     */
    public static ArrayList findTextViewsWithText(Toolbar toolbar, CharSequence text) {
        ArrayList outViews = new ArrayList();
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof TextView) {
                TextView tv = (TextView) child;
                if (TextUtils.equals(tv.getText(), text)) {
                    outViews.add(tv);
                }
            }
        }
        return outViews;
    }

    /**
     * Reads count 4-byte ints from the buffer's position in its byte order and divides each by
     * 4096, so the position moves by 4 * count. A short buffer throws BufferUnderflowException
     * partway through.
     */
    public static float[] readFixedFloats(ByteBuffer buffer, int count) {
        float[] values = new float[count];
        for (int i = 0; i < count; i++) {
            values[i] = ((float) buffer.getInt()) / 4096.0f;
        }
        return values;
    }

    /**
     * Applies the Unicode Hangul syllable decomposition, with 44032 being U+AC00, and writes the
     * leading consonant, the vowel and any trailing consonant. For 54620: base 10588, trail 10588
     * % 28 = 4 and 10588 / 28 = 378, giving lead 4352 + 18, vowel 4449 + 0 and trail 4519 + 4, so
     * it returns 3. There is no range check, so the caller must pass a precomposed syllable.
     */
    public static int decomposeHangul(int syllableIndex, Appendable output) {
        int base = syllableIndex - 44032;
        int trailIndex = base % 28;
        int leadVowelIndex = base / 28;
        try {
            output.append((char) ((leadVowelIndex / 21) + 4352));
            output.append((char) ((leadVowelIndex % 21) + 4449));
            // A trailing index of 0 means the syllable has no final consonant, so only two
            // characters are written and 2 is returned.
            if (trailIndex == 0) {
                return 2;
            }
            output.append((char) (trailIndex + 4519));
            return 3;
        } catch (IOException e) {
            // IOException from the Appendable is wrapped in GameException so callers do not have
            // to declare it.
            throw new GameException(e);
        }
    }

    /**
     * With no theme it resolves attributes against resources only. With a theme it uses the themed
     * lookup with no default style attribute or resource, so theme attributes in the XML can
     * resolve.
     */
    public static TypedArray obtainAttributesCompat(Resources resources, Resources.Theme theme, AttributeSet attributeSet, int[] attrs) {
        return theme == null ? resources.obtainAttributes(attributeSet, attrs) : theme.obtainStyledAttributes(attributeSet, attrs, 0, 0);
    }

    /**
     * Fails with the class's canonical name in the message. An anonymous or local class has no
     * canonical name, which makes the message start with "null".
     */
    public static void requireSet(Class clazz, Object obj) {
        if (obj == null) {
            throw new IllegalStateException(clazz.getCanonicalName() + " must be set");
        }
    }

    /**
     * Copy-on-write append: a new array one longer is returned and the existing array is never
     * modified, so code already iterating the old array is not affected. A null existing array
     * counts as empty, and componentType sets the runtime element type of the result.
     */
    public static Object[] appendToArray(Object[] existing, Object toAdd, Class componentType) {
        if (toAdd == null) {
            throw new NullPointerException("callback");
        }
        int oldLength = existing == null ? 0 : existing.length;
        Object[] newArray = (Object[]) Array.newInstance(componentType, oldLength + 1);
        if (oldLength > 0) {
            System.arraycopy(existing, 0, newArray, 0, oldLength);
        }
        newArray[oldLength] = toAdd;
        return newArray;
    }

    /**
     * Removes the first element identical (==) to toRemove, not one that is merely equals, and
     * returns a new array. If nothing matches, the same array is returned, including null.
     */
    public static Object[] removeFromArray(Object toRemove, Object[] array) {
        int newLength;
        if (toRemove == null) {
            throw new NullPointerException("callback");
        }
        int index = -1;
        if (array != null) {
            int n = array.length;
            int i = 0;
            while (true) {
                if (i >= n) {
                    break;
                } else if (array[i] == toRemove) {
                    index = i;
                    break;
                } else {
                    i++;
                }
            }
        }
        if (index < 0) {
            return array;
        }
        int oldLength = array.length;
        // Removing the only element returns null rather than an empty array, matching
        // appendToArray's treatment of null as empty.
        if (oldLength == 1) {
            return null;
        }
        newLength = oldLength - 1;
        Object[] newArray = (Object[]) Array.newInstance(array.getClass().getComponentType(), newLength);
        // Copies the part before the index and then the part after it, shifted left. For [a, b, c]
        // without b: index 1 and newLength 2 copy a, then one element from position 2 into
        // position 1, giving [a, c].
        System.arraycopy(array, 0, newArray, 0, index);
        System.arraycopy(array, index + 1, newArray, index, newLength - index);
        return newArray;
    }

    /**
     * Builds a fixed list whose order is the order of the add calls below. Frames made with the
     * seven-argument createTileFrame carry extra layout numbers; the rest use the three-argument
     * constructor or KeyFactory.createConfigured, often followed by setSlot.
     */
    public static ArrayList buildGlyphList() {
        ArrayList arrayList = new ArrayList();
        arrayList.add(TileFrame.createTileFrame(1490, 384, 0, 48, 160, 176, 0));
        SlotHolder2 tileFrame = TileFrame.createTileFrame(-1, 432, 0, 24, 160, 232, 0);
        // This frame's lastIndex is set to 1490, the same first argument given to the frame added
        // just above.
        tileFrame.lastIndex = 1490;
        arrayList.add(tileFrame);
        arrayList.add(TileFrame.createTileFrame(2497, 0, 224, 40, 32, 56, 64));
        arrayList.add(TileFrame.createTileFrame(2498, 40, 224, 40, 32, 80, 40));
        arrayList.add(TileFrame.createTileFrame(2491, 80, 192, 40, 32, 160, 104));
        arrayList.add(TileFrame.createTileFrame(2499, 80, 224, 40, 32, 120, 48));
        arrayList.add(TileFrame.createTileFrame(2492, 120, 192, 40, 32, 120, 104));
        arrayList.add(TileFrame.createTileFrame(2501, 120, 224, 40, 32, 152, 40));
        arrayList.add(TileFrame.createTileFrame(2493, 160, 192, 40, 32, 112, 64));
        arrayList.add(TileFrame.createTileFrame(2494, 200, 192, 40, 32, 88, 120));
        arrayList.add(TileFrame.createTileFrame(2496, 280, 192, 40, 32, 64, 88));
        // Several frames are first passed through KeyFactory.addEntry together with the list, and
        // only the frame it returns is configured with setSlot and added here.
        TileFrame tileFrame2 = KeyFactory.addEntry(arrayList, TileFrame.createTileFrame(2495, 384, 216, 40, 48, 8, 72), 28, 8, 58);
        tileFrame2.setSlot((byte) 21, (short) 2489);
        tileFrame2.lastIndex = 1490;
        TileFrame tileFrame3 = KeyFactory.addEntry(arrayList, tileFrame2, 21, 14, 60);
        tileFrame3.setSlot((byte) 0, (short) 2491);
        arrayList.add(tileFrame3);
        TileFrame tileFrame4 = new TileFrame(16, 14, 67);
        tileFrame4.setSlot((byte) 1, (short) 2492);
        arrayList.add(tileFrame4);
        TileFrame tileFrame5 = KeyFactory.addEntry(arrayList, KeyFactory.createConfigured(17, 14, 67, (byte) 1, (short) 2492), 14, 9, 73);
        tileFrame5.setSlot((byte) 2, (short) 2493);
        arrayList.add(tileFrame5);
        TileFrame tileFrame6 = KeyFactory.addEntry(arrayList, KeyFactory.createConfigured(14, 10, 73, (byte) 2, (short) 2493), 15, 10, 73);
        tileFrame6.setSlot((byte) 2, (short) 2493);
        arrayList.add(tileFrame6);
        TileFrame tileFrame7 = new TileFrame(12, 16, 74);
        tileFrame7.setSlot((byte) 3, (short) 2494);
        arrayList.add(tileFrame7);
        TileFrame tileFrame8 = new TileFrame(5, 12, 75);
        tileFrame8.setSlot((byte) 4, (short) 2495);
        arrayList.add(tileFrame8);
        TileFrame tileFrame9 = KeyFactory.addEntry(arrayList, KeyFactory.createConfigured(5, 13, 75, (byte) 4, (short) 2495), 9, 12, 76);
        tileFrame9.setSlot((byte) 5, (short) 2496);
        arrayList.add(tileFrame9);
        TileFrame tileFrame10 = KeyFactory.addEntry(arrayList, KeyFactory.createConfigured(10, 12, 76, (byte) 5, (short) 2496), 11, 12, 76);
        tileFrame10.setSlot((byte) 5, (short) 2496);
        arrayList.add(tileFrame10);
        TileFrame tileFrame11 = KeyFactory.addEntry(arrayList, KeyFactory.createConfigured(9, 13, 76, (byte) 5, (short) 2496), 10, 13, 76);
        tileFrame11.setSlot((byte) 5, (short) 2496);
        arrayList.add(tileFrame11);
        arrayList.add(KeyFactory.createConfigured(11, 13, 76, (byte) 5, (short) 2496));
        TileFrame tileFrame12 = new TileFrame(8, 9, 77);
        tileFrame12.setSlot((byte) 6, (short) 2497);
        arrayList.add(tileFrame12);
        TileFrame tileFrame13 = KeyFactory.addEntry(arrayList, KeyFactory.createConfigured(9, 9, 77, (byte) 6, (short) 2497), 8, 10, 77);
        tileFrame13.setSlot((byte) 6, (short) 2497);
        arrayList.add(tileFrame13);
        TileFrame tileFrame14 = new TileFrame(11, 7, 78);
        tileFrame14.setSlot((byte) 7, (short) 2498);
        arrayList.add(tileFrame14);
        TileFrame tileFrame15 = KeyFactory.addEntry(arrayList, KeyFactory.createConfigured(12, 7, 78, (byte) 7, (short) 2498), 16, 7, 87);
        tileFrame15.setSlot((byte) 8, (short) 2499);
        arrayList.add(tileFrame15);
        TileFrame tileFrame16 = new TileFrame(15, 3, 88);
        tileFrame16.setSlot((byte) 9, (short) 2500);
        arrayList.add(tileFrame16);
        TileFrame tileFrame17 = KeyFactory.addEntry(arrayList, KeyFactory.createConfigured(16, 3, 88, (byte) 9, (short) 2500), 17, 3, 88);
        tileFrame17.setSlot((byte) 9, (short) 2500);
        arrayList.add(tileFrame17);
        TileFrame tileFrame18 = KeyFactory.addEntry(arrayList, KeyFactory.createConfigured(15, 4, 88, (byte) 9, (short) 2500), 16, 4, 88);
        tileFrame18.setSlot((byte) 9, (short) 2500);
        arrayList.add(tileFrame18);
        TileFrame tileFrame19 = KeyFactory.addEntry(arrayList, KeyFactory.createConfigured(17, 4, 88, (byte) 9, (short) 2500), 20, 6, 89);
        tileFrame19.setSlot((byte) 10, (short) 2501);
        arrayList.add(tileFrame19);
        TileFrame tileFrame20 = KeyFactory.addEntry(arrayList, KeyFactory.createConfigured(20, 7, 89, (byte) 10, (short) 2501), 21, 7, 89);
        tileFrame20.setSlot((byte) 10, (short) 2501);
        arrayList.add(tileFrame20);
        TileFrame tileFrame21 = KeyFactory.addEntry(arrayList, KeyFactory.createConfigured(15, 9, 110, (byte) 2, (short) 2493), 12, 6, 111);
        tileFrame21.setSlot((byte) 7, (short) 2498);
        arrayList.add(tileFrame21);
        TileFrame tileFrame22 = KeyFactory.addEntry(arrayList, KeyFactory.createConfigured(11, 6, 7, (byte) 7, (short) 2498), 10, 8, 96);
        tileFrame22.setSlot((byte) 25, (short) 2515);
        arrayList.add(tileFrame22);
        TileFrame tileFrame23 = new TileFrame(11, 8, 96);
        tileFrame23.setSlot((byte) 25, (short) 2515);
        arrayList.add(tileFrame23);
        TileFrame tileFrame24 = KeyFactory.addEntry(arrayList, KeyFactory.createConfigured(10, 9, 96, (byte) 25, (short) 2515), 11, 9, 96);
        tileFrame24.setSlot((byte) 25, (short) 2515);
        arrayList.add(tileFrame24);
        arrayList.add(new TileFrame(13, 10, 8));
        arrayList.add(new TileFrame(13, 11, 8));
        TileFrame tileFrame25 = new TileFrame(14, 15, 99);
        tileFrame25.setSlot((byte) 27, (short) 2507);
        arrayList.add(tileFrame25);
        TileFrame tileFrame26 = KeyFactory.addEntry(arrayList, KeyFactory.createConfigured(13, 16, 114, (byte) 3, (short) 2494), 9, 10, 115);
        tileFrame26.setSlot((byte) 6, (short) 2497);
        arrayList.add(tileFrame26);
        TileFrame tileFrame27 = new TileFrame(6, 8, 272);
        tileFrame27.setSlot((byte) 24, (short) 2511);
        arrayList.add(tileFrame27);
        TileFrame tileFrame28 = KeyFactory.addEntry(arrayList, KeyFactory.createConfigured(7, 8, 272, (byte) 24, (short) 2511), 6, 9, 272);
        tileFrame28.setSlot((byte) 24, (short) 2511);
        arrayList.add(tileFrame28);
        arrayList.add(KeyFactory.createConfigured(7, 9, 272, (byte) 24, (short) 2511));
        arrayList.add(new TileFrame(11, 16, 117));
        arrayList.add(new TileFrame(14, 7, 119));
        arrayList.add(KeyFactory.createConfigured(21, 6, 120, (byte) 10, (short) 2501));
        arrayList.add(new TileFrame(7, 13, 121));
        TileFrame tileFrame29 = new TileFrame(25, 10, 90);
        tileFrame29.setSlot((byte) 11, (short) 2502);
        arrayList.add(tileFrame29);
        arrayList.add(new TileFrame(17, 10, 123));
        arrayList.add(new TileFrame(19, 12, 123));
        arrayList.add(new TileFrame(20, 8, 123));
        TileFrame tileFrame30 = new TileFrame(28, 9, 124);
        tileFrame30.setSlot((byte) 26, (short) 2513);
        tileFrame30.lastIndex = 1490;
        TileFrame tileFrame31 = KeyFactory.addEntry(arrayList, tileFrame30, 28, 10, 124);
        tileFrame31.setSlot((byte) 26, (short) 2513);
        tileFrame31.lastIndex = 1490;
        // From here to tileFrame48, each frame returned by addEntry is passed into the next
        // addEntry call and gets lastIndex 1490. Only the final frame in the chain is added
        // directly by this method.
        TileFrame tileFrame32 = KeyFactory.addEntry(arrayList, tileFrame31, 23, 14, 126);
        tileFrame32.lastIndex = 1490;
        TileFrame tileFrame33 = KeyFactory.addEntry(arrayList, tileFrame32, 2, 10, 174);
        tileFrame33.setSlot((byte) 23, (short) 2510);
        arrayList.add(tileFrame33);
        TileFrame tileFrame34 = KeyFactory.addEntry(arrayList, KeyFactory.createConfigured(3, 10, 174, (byte) 23, (short) 2510), 2, 11, 174);
        tileFrame34.setSlot((byte) 23, (short) 2510);
        arrayList.add(tileFrame34);
        TileFrame tileFrame35 = KeyFactory.addEntry(arrayList, KeyFactory.createConfigured(3, 11, 174, (byte) 23, (short) 2510), 28, 11, 30);
        tileFrame35.lastIndex = 1490;
        TileFrame tileFrame36 = KeyFactory.addEntry(arrayList, tileFrame35, 28, 12, 30);
        tileFrame36.lastIndex = 1490;
        TileFrame tileFrame37 = KeyFactory.addEntry(arrayList, tileFrame36, 28, 13, 30);
        tileFrame37.lastIndex = 1490;
        TileFrame tileFrame38 = KeyFactory.addEntry(arrayList, tileFrame37, 28, 14, 30);
        tileFrame38.lastIndex = 1490;
        TileFrame tileFrame39 = KeyFactory.addEntry(arrayList, tileFrame38, 22, 14, 31);
        tileFrame39.lastIndex = 1490;
        TileFrame tileFrame40 = KeyFactory.addEntry(arrayList, tileFrame39, 24, 14, 31);
        tileFrame40.lastIndex = 1490;
        TileFrame tileFrame41 = KeyFactory.addEntry(arrayList, tileFrame40, 25, 14, 31);
        tileFrame41.lastIndex = 1490;
        TileFrame tileFrame42 = KeyFactory.addEntry(arrayList, tileFrame41, 26, 14, 31);
        tileFrame42.lastIndex = 1490;
        TileFrame tileFrame43 = KeyFactory.addEntry(arrayList, tileFrame42, 27, 14, 31);
        tileFrame43.lastIndex = 1490;
        TileFrame tileFrame44 = KeyFactory.addEntry(arrayList, tileFrame43, 26, 10, 32);
        tileFrame44.lastIndex = 1490;
        TileFrame tileFrame45 = KeyFactory.addEntry(arrayList, tileFrame44, 27, 10, 32);
        tileFrame45.lastIndex = 1490;
        TileFrame tileFrame46 = KeyFactory.addEntry(arrayList, tileFrame45, 18, 14, 33);
        tileFrame46.lastIndex = 1490;
        TileFrame tileFrame47 = KeyFactory.addEntry(arrayList, tileFrame46, 19, 14, 33);
        tileFrame47.lastIndex = 1490;
        TileFrame tileFrame48 = KeyFactory.addEntry(arrayList, tileFrame47, 20, 14, 33);
        tileFrame48.lastIndex = 1490;
        arrayList.add(tileFrame48);
        arrayList.add(new TileFrame(17, 11, 34));
        arrayList.add(new TileFrame(17, 12, 34));
        arrayList.add(new TileFrame(17, 13, 34));
        arrayList.add(new TileFrame(16, 10, 35));
        TileFrame tileFrame49 = KeyFactory.addEntry(arrayList, KeyFactory.createConfigured(14, 11, 36, (byte) 27, (short) 2507), 14, 12, 36);
        tileFrame49.setSlot((byte) 27, (short) 2507);
        arrayList.add(tileFrame49);
        TileFrame tileFrame50 = KeyFactory.addEntry(arrayList, KeyFactory.createConfigured(14, 13, 36, (byte) 27, (short) 2507), 14, 14, 36);
        tileFrame50.setSlot((byte) 27, (short) 2507);
        arrayList.add(tileFrame50);
        arrayList.add(new TileFrame(14, 16, 37));
        arrayList.add(new TileFrame(11, 14, 38));
        arrayList.add(new TileFrame(11, 15, 38));
        arrayList.add(new TileFrame(11, 10, 39));
        arrayList.add(new TileFrame(11, 11, 39));
        arrayList.add(new TileFrame(12, 9, 40));
        arrayList.add(new TileFrame(13, 9, 40));
        arrayList.add(new TileFrame(12, 8, 41));
        arrayList.add(new TileFrame(9, 7, 42));
        arrayList.add(new TileFrame(10, 7, 42));
        arrayList.add(new TileFrame(8, 7, 43));
        arrayList.add(new TileFrame(8, 8, 43));
        arrayList.add(new TileFrame(7, 10, 94));
        arrayList.add(new TileFrame(7, 11, 94));
        arrayList.add(new TileFrame(6, 12, 95));
        arrayList.add(new TileFrame(7, 12, 95));
        arrayList.add(new TileFrame(6, 13, 95));
        arrayList.add(new TileFrame(13, 7, 44));
        arrayList.add(new TileFrame(15, 7, 44));
        arrayList.add(new TileFrame(16, 5, 45));
        arrayList.add(new TileFrame(16, 6, 45));
        arrayList.add(new TileFrame(17, 7, 46));
        arrayList.add(new TileFrame(18, 7, 46));
        arrayList.add(new TileFrame(19, 7, 46));
        arrayList.add(new TileFrame(20, 9, 47));
        arrayList.add(new TileFrame(20, 10, 47));
        arrayList.add(new TileFrame(20, 11, 47));
        arrayList.add(new TileFrame(20, 12, 47));
        arrayList.add(new TileFrame(19, 13, 48));
        arrayList.add(new TileFrame(2, 13, 151));
        arrayList.add(new TileFrame(3, 13, 151));
        arrayList.add(new TileFrame(4, 13, 151));
        arrayList.add(new TileFrame(2, 14, 151));
        arrayList.add(new TileFrame(3, 14, 151));
        arrayList.add(new TileFrame(4, 14, 151));
        arrayList.add(new TileFrame(2, 12, 152));
        arrayList.add(new TileFrame(3, 12, 152));
        return arrayList;
    }

    /**
     * Each 2-byte short is decoded by shortToFloat, so the results lie from -8 up to just under 8
     * in steps of 1/4096, and the buffer position moves by 2 * count.
     */
    public static float[] readShortFloats(ByteBuffer buffer, int count) {
        float[] values = new float[count];
        for (int i = 0; i < count; i++) {
            values[i] = shortToFloat(buffer.getShort());
        }
        return values;
    }

    public static int[] readUnsignedShorts(ByteBuffer buffer, int count) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            // Masking with 0xffff undoes sign extension, so a stored -1 is read as 65535.
            values[i] = buffer.getShort() & 0xffff;
        }
        return values;
    }

    public abstract void handleEvent(FragmentStore store);

    public abstract void onError(Throwable throwable);

    /**
     * Builds a two-sided session with one BattleCommand module per side. Slot 0 of each module
     * gets the same header, and each side's single BattleUnit is tagged with NibblePair (side, 0).
     * One action with index -1 is queued before the session is returned.
     */
    public static TileGameState createDefaultSession() {
        Module[] modules = {
                new BattleCommand((byte) 0, (byte) 6, 0),
                new BattleCommand((byte) 1, (byte) 6, 0)
        };
        modules[0].getSlots()[0].setHeader((short) 1, (byte) 1, "", (short) 0, (byte) 0, (byte) 0, 0, (byte) 0);
        modules[1].getSlots()[0].setHeader((short) 1, (byte) 1, "", (short) 0, (byte) 0, (byte) 0, 0, (byte) 0);
        BattleSeries battleType = BattleSeries.DEFAULT;
        Difficulty difficulty2 = Difficulty.NORMAL;
        ModeKind modeKind = ModeKind.NONE;
        ClauseKey[] clauses = ClauseKey.EMPTY;
        Callback5[] callback5s = Callback5.VALUES;
        AbstractModData[] abstractModDataArr = new AbstractModData[0];
        TileKind absorbType = TileKind.ZERO;
        MonsterInfo monsterInfo = MonsterInfo.NONE;
        BattleUnit[][] battleUnits = new BattleUnit[2][];
        battleUnits[0] = new BattleUnit[]{new BattleUnit(modules[0], modules[0].getSlots()[0], NibblePair.of((byte) 0, (byte) 0))};
        battleUnits[1] = new BattleUnit[]{new BattleUnit(modules[1], modules[1].getSlots()[0], NibblePair.of((byte) 1, (byte) 0))};
        // The positional arguments must follow TileGameState's constructor order exactly, because
        // many neighbouring parameters share the byte or short type and a swap would still
        // compile.
        TileGameState battleSession = new TileGameState(ElementType.PRIMARY, Priority.NONE, battleType, 0, (byte) 0, (byte) 0, difficulty2, absorbType, (byte) -1, (short) 0, null, false, (byte) -1, (byte) 0, monsterInfo, clauses, null, callback5s, (byte) 0, (byte) 0, false, modules, battleUnits, true, abstractModDataArr);
        battleSession.queueAction((byte) -1, null, null, 0, 0, null, (byte) 0);
        return battleSession;
    }

    /**
     * Whether the code is accepted for the given kind; code 0 is always accepted.
     */
    public static boolean isValidCode(byte kind, short code) {
        // Zero is checked first, so it is accepted even for kinds that would otherwise reject
        // every code.
        if (code == 0) {
            return true;
        }
        if (kind == 0) {
            // All ranges here and below include both ends; for example kind 0 accepts 2080 through
            // 2087 and 2192 through 2210.
            return code == 675 || code == 2092 || code == 2095 || code == 2116 || code == 2121 || code == 2228
                    || (code >= 2080 && code <= 2087) || (code >= 2192 && code <= 2210);
        }
        if (kind == 1) {
            return code == 253 || code == 281 || code == 303 || code == 2146 || code == 2216 || code == 2228
                    || code == 2240 || code == 305 || code == 306 || (code >= 214 && code <= 216)
                    || (code >= 421 && code <= 425) || (code >= 467 && code <= 473)
                    || (code >= 2151 && code <= 2175);
        }
        if (kind == 2) {
            // For kind 2, 2490 is accepted through the range 2480..2495 but 2496 is not, while
            // kind 3's wider range 2480..2497 accepts it.
            return code == 1568 || code == 1570 || code == 2400 || code == 2403
                    || (code >= 1521 && code <= 1528) || (code >= 2480 && code <= 2495);
        }
        if (kind == 3) {
            return code == 2404 || code == 2546 || code == 2548 || code == 16469
                    || (code >= 1360 && code <= 1368) || (code >= 2480 && code <= 2497);
        }
        if (kind == 4) {
            return code == 299 || code == 607 || code == 1490 || code == 2404 || code == 2409 || code == 2451
                    || code == 2459 || code == 2507 || code == 2513 || code == 1495 || code == 1496
                    || code == 2510 || code == 2511 || (code >= 1360 && code <= 1368)
                    || (code >= 2480 && code <= 2502) || (code >= 2515 && code <= 2517);
        }
        // Kind 10 accepts 770 plus whatever the server's GameConfig.listA contains.
        if (kind == 10) {
            return code == 770 || BufferChecks.contains(code, GameConfig.listA);
        }
        // Any kind not handled above, such as 5, rejects every code other than 0.
        return false;
    }

    /**
     * Walks up the superclass chain and returns true when the class or any ancestor is exactly
     * InetSocketAddress. Null gives false, and the loop ends when getSuperclass returns null at
     * Object.
     */
    public static boolean isSocketAddressClass(Class clazz) {
        if (clazz == InetSocketAddress.class) {
            return true;
        }
        if (clazz != null) {
            while (clazz != null) {
                if (clazz == InetSocketAddress.class) {
                    return true;
                }
                if (InetSocketAddress.class.isInterface()) {
                    for (Class c2 : clazz.getInterfaces()) {
                        if (isSocketAddressClass(c2)) {
                            return true;
                        }
                    }
                }
                clazz = clazz.getSuperclass();
            }
            return false;
        }
        return false;
    }

    /**
     * Returns null with no message when no primary level info exists. When it exists but the
     * license, controller or HUD condition fails, it shows string 6002 and still returns null.
     */
    public static TileGameState createConfiguredSession(CardType forcedAbility) {
        if (AppState.levelInfo != null && AppState.levelInfo.primary != null) {
            if (AppState.licenseState != null && !AppState.licenseState.isReady() && AppState.activeController == null && MainHud.instance != null) {
                SessionState2 state = AppState.levelInfo.primary.getLinkedInfo();
                // Both sides use the same display name and linked state. The first side gets
                // TimeSpan.ZERO and the second gets the level's primary key.
                Module[] modules = {
                        new ListItemRow((byte) 0, TimeSpan.ZERO, AppState.levelInfo.primary.displayName, state, null, (short) -1, (byte) 0, (byte) 6, (byte) 0),
                        new ListItemRow((byte) 1, AppState.levelInfo.primaryKey, AppState.levelInfo.primary.displayName, state, null, (short) -1, (byte) 0, (byte) 6, (byte) 0)
                };
                // Both slots start their request with the same arguments and the caller's
                // forcedAbility. Only the TimeSpan differs, 1 for the first side and 2 for the
                // second.
                modules[0].getSlots()[0].startRequest(TimeSpan.of(1L), (short) 6, (byte) 50, "", (byte) 0, (byte) 0, 0, (short) 0, (short) 0, (short) 1, (short) 1, forcedAbility, (byte) 0, (byte) 3);
                modules[1].getSlots()[0].startRequest(TimeSpan.of(2L), (short) 6, (byte) 50, "", (byte) 0, (byte) 0, 0, (short) 0, (short) 0, (short) 1, (short) 1, forcedAbility, (byte) 0, (byte) 3);
                BattleSeries battleType = BattleSeries.DEFAULT;
                Difficulty difficulty2 = Difficulty.NORMAL;
                ModeKind modeKind = ModeKind.NONE;
                ClauseKey[] clauses = ClauseKey.EMPTY;
                Callback5[] callback5s = Callback5.VALUES;
                AbstractModData[] abstractModDataArr = new AbstractModData[0];
                TileKind absorbType = TileKind.ZERO;
                MonsterInfo monsterInfo = MonsterInfo.NONE;
                BattleUnit[][] battleUnits = new BattleUnit[2][];
                battleUnits[0] = new BattleUnit[]{new BattleUnit(modules[0], modules[0].getSlots()[0], NibblePair.of((byte) 0, (byte) 0))};
                battleUnits[1] = new BattleUnit[]{new BattleUnit(modules[1], modules[1].getSlots()[0], NibblePair.of((byte) 1, (byte) 0))};
                // Differs from createDefaultSession by ElementType.SECONDARY and -128 in the byte
                // position where the default session passes 0; the rest of the argument list is
                // the same.
                TileGameState battleSession = new TileGameState(ElementType.SECONDARY, Priority.NONE, battleType, 0, (byte) 0, (byte) 0, difficulty2, absorbType, (byte) -1, (short) 0, null, false, (byte) -1, (byte) 0, monsterInfo, clauses, null, callback5s, (byte) -128, (byte) 0, false, modules, battleUnits, true, abstractModDataArr);
                battleSession.queueAction((byte) -1, null, null, 0, 0, null, (byte) 0);
                // The screen transition is added after the initial queued action, so it is handled
                // after that action.
                ScreenTransition screenTransition = new ScreenTransition(0);
                screenTransition.duration = 3500;
                battleSession.addActionIfAbsent(screenTransition);
                return battleSession;
            }
            App.instance.showMessage(Strings2.get(6002));
        }
        return null;
    }

    /**
     * The owner must still be INITIALIZED or CREATED, otherwise this throws before registering
     * anything. A later call finds the provider already registered under the fixed key and does
     * nothing, so calling this more than once adds neither a second provider nor a second
     * observer.
     */
    public static void attachSavedStateHandles(HasDescriptor owner) {
        StateProvider componentInstance;
        LifecycleState state = owner.getLifecycle().state;
        if (state != LifecycleState.INITIALIZED && state != LifecycleState.CREATED) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        Iterator iterator = owner.getDescriptor().components.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                componentInstance = null;
                break;
            }
            Map.Entry entry = (Map.Entry) iterator.next();
            // Each map entry is checked for null before its key is compared.
            GameDataKt.checkNotNullMsg(entry, "components");
            if (GameDataKt.equalsNullable((String) entry.getKey(), "androidx.lifecycle.internal.SavedStateHandlesProvider")) {
                componentInstance = (StateProvider) entry.getValue();
                break;
            }
        }
        if (componentInstance == null) {
            // The owner must also be a ViewModelStoreOwner; otherwise this cast throws
            // ClassCastException.
            SaveStateHolder componentInstance2 = new SaveStateHolder(owner.getDescriptor(), (ViewModelStoreOwner) owner);
            owner.getDescriptor().registerProvider("androidx.lifecycle.internal.SavedStateHandlesProvider", componentInstance2);
            // The SavedStateHandleAttacher observer is added to the owner's lifecycle after the
            // provider is registered, so it observes a provider that is already in place.
            owner.getLifecycle().addObserver(new SavedStateHandleAttacher(componentInstance2));
        }
    }

    /**
     * Returns a zero colour holder when the attribute is absent or inflation fails, so callers
     * never get null.
     */
    public static Holder2 loadComplexColor(TypedArray a, XmlPullParser parser, Resources.Theme theme, String attrName, int index) {
        if (hasAndroidAttribute(parser, attrName)) {
            TypedValue value = new TypedValue();
            a.getValue(index, value);
            int type = value.type;
            // Types 28 to 31 are TypedValue's colour integer types (TYPE_FIRST_COLOR_INT to
            // TYPE_LAST_COLOR_INT), so the raw colour in data is used directly without loading a
            // resource.
            if (type >= 28 && type <= 31) {
                return new Holder2(null, null, value.data);
            }
            int resourceId = a.getResourceId(index, 0);
            Resources resources = a.getResources();
            Holder2 complexColorCompat = null;
            try {
                // Any other value is treated as a colour resource to inflate with the theme.
                // Failures are logged and fall through to the zero colour.
                complexColorCompat = Holder2.fromResource(resources, resourceId, theme);
            } catch (Exception e) {
                Log.e("ComplexColorCompat", "Failed to inflate ComplexColor.", e);
            }
            if (complexColorCompat != null) {
                return complexColorCompat;
            }
        }
        return new Holder2(null, null, 0);
    }

    /**
     * Gives the same result as fixed12ToFloat, because 2^12 is 4096.
     */
    public static float fixed4096ToFloat(int value) {
        return ((float) value) / powersOfTwo[12];
    }

    public static float shortToFloat(short value) {
        return fixedPointToFloat(value, 3, 12);
    }

    /**
     * Sign-extends from bit integerBits + fractionBits, then scales down by 2^fractionBits. With
     * the 3 and 12 used by shortToFloat the width is 16 bits, so (short) 0x9000 = -28672 gives
     * -7.0 and 0x1800 gives 1.5.
     */
    public static float fixedPointToFloat(short value, int integerBits, int fractionBits) {
        int intValue = value;
        int totalBits = integerBits + 1 + fractionBits;
        if (((1 << (totalBits - 1)) & intValue) != 0) {
            intValue |= -1 << totalBits;
        }
        return ((float) intValue) / powersOfTwo[fractionBits];
    }

    /**
     * Must be called while the parser is on a START_TAG. It returns after consuming the matching
     * END_TAG, so for <a><b/></a> the depth goes 1, 2, 1, 0.
     */
    public static void skipSubtree(XmlResourceParser parser) throws IOException, XmlPullParserException {
        for (int depth = 1; depth > 0; ) {
            switch (parser.next()) {
                case XmlPullParser.START_TAG:
                    depth++;
                    break;
                case XmlPullParser.END_TAG:
                    depth--;
                    break;
            }
        }
    }

    /**
     * Same pattern as setOverlapAnchor, but for the setWindowLayoutType method. Any reflection or
     * invocation failure is dropped without logging, so the call simply has no effect.
     */
    public static void setWindowLayoutTypeCompat(PopupWindow window, int layoutType) {
        if (Build.VERSION.SDK_INT >= 23) {
            AndroidCompat3.setWindowLayoutTypeCompat(window, layoutType);
            return;
        }
        if (!windowLayoutChecked) {
            try {
                // Integer.TYPE is the class for primitive int, which is required to match the
                // method's int parameter; Integer.class would not match.
                windowLayoutTypeMethod = PopupWindow.class.getDeclaredMethod("setWindowLayoutType", new Class[]{Integer.TYPE});
                windowLayoutTypeMethod.setAccessible(true);
            } catch (Exception e) {
            }
            windowLayoutChecked = true;
        }
        if (windowLayoutTypeMethod != null) {
            try {
                windowLayoutTypeMethod.invoke(window, new Object[]{Integer.valueOf(layoutType)});
            } catch (Exception e2) {
            }
        }
    }

    /**
     * For name "settings" it returns <filesDir>/datastore/settings.preferences_pb, resolved
     * through the application context. The directory is neither created nor checked.
     */
    public static final File getDataStoreFile(Context context, String name) {
        GameDataKt.checkNotNullParam(context, "<this>");
        GameDataKt.checkNotNullParam(name, "name");
        String fileName = name.concat(".preferences_pb");
        GameDataKt.checkNotNullParam(fileName, "fileName");
        return new File(context.getApplicationContext().getFilesDir(), "datastore/".concat(fileName));
    }

    public static EventHook parseFontFamily(XmlResourceParser parser, Resources resources) throws IOException, XmlPullParserException {
        int type;
        // Skips everything before the first START_TAG (event 2), stopping if END_DOCUMENT (event
        // 1) comes first, in which case the next check throws.
        do {
            type = parser.next();
            if (type == 2) {
                break;
            }
        } while (type != 1);
        if (type != 2) {
            throw new XmlPullParserException("No start tag found");
        }
        // require throws XmlPullParserException unless the root element is font-family.
        parser.require(2, (String) null, "font-family");
        if (parser.getName().equals("font-family")) {
            TypedArray a = resources.obtainAttributes(Xml.asAttributeSet(parser), StyleableIds.attrsGroupB);
            String authority = a.getString(0);
            String providerPackage = a.getString(5);
            String query = a.getString(6);
            String systemFontFamilyName = a.getString(2);
            int cachedWeightIndex = a.getResourceId(1, 0);
            int weight = a.getInteger(3, 1);
            int cachedRadiusIndex = a.getInteger(4, 500);
            String ttcIndexString = a.getString(7);
            a.recycle();
            // Unless authority, provider package and query are all set, the family is read as a
            // list of local font files. Otherwise it becomes a provider request.
            if (authority == null || providerPackage == null || query == null) {
                List fonts = new ArrayList();
                while (true) {
                    int type2 = parser.next();
                    // Event 3 is END_TAG. Reaching it in this loop means the font-family element
                    // has closed, so the collected fonts are returned.
                    if (type2 != 3) {
                        if (parser.getEventType() == 2) {
                            if (!parser.getName().equals("font")) {
                                skipSubtree(parser);
                            } else {
                                TypedArray a2 = resources.obtainAttributes(Xml.asAttributeSet(parser), StyleableIds.attrsGroupC);
                                // Each attribute has two possible indices, and the first is used
                                // when it has a value. Defaults are weight 400, not italic and TTC
                                // index 0; italic is true only when the value is exactly 1.
                                int fontWeight = a2.getInt(a2.hasValue(8) ? 8 : 1, 400);
                                boolean italic = 1 == a2.getInt(a2.hasValue(6) ? 6 : 2, 0);
                                int ttcIndex = a2.getInt(a2.hasValue(9) ? 9 : 3, 0);
                                String variationSettings = a2.getString(a2.hasValue(7) ? 7 : 4);
                                int resourceIndex = a2.hasValue(5) ? 5 : 0;
                                int resourceId = a2.getResourceId(resourceIndex, 0);
                                String fileName = a2.getString(resourceIndex);
                                a2.recycle();
                                // Skips any child elements of the font tag so the parser ends on
                                // the font's own end tag before the next sibling is read.
                                while (parser.next() != 3) {
                                    skipSubtree(parser);
                                }
                                fonts.add(new FontFileResourceEntry(fontWeight, ttcIndex, resourceId, fileName, variationSettings, italic));
                            }
                        }
                    } else if (!fonts.isEmpty()) {
                        return new StageChain((FontFileResourceEntry[]) fonts.toArray(new FontFileResourceEntry[0]));
                    } else {
                        // A font-family with no font children gives null rather than an empty
                        // result.
                        return null;
                    }
                }
            } else {
                // Provider families ignore any child elements; the loop consumes them up to the
                // closing font-family tag.
                while (parser.next() != 3) {
                    skipSubtree(parser);
                }
                // The resource id read into cachedWeightIndex is the array loaded as Base64
                // certificates; 0 gives an empty list.
                List<List<byte[]>> certificates = loadBase64ResourceArrays(cachedWeightIndex, resources);
                FontRequest query2 = null;
                // The second request is built only when a system font family name is given, using
                // that name in place of the query.
                if (systemFontFamilyName != null) {
                    query2 = new FontRequest(authority, providerPackage, systemFontFamilyName, certificates);
                }
                return new MatchPair(new FontRequest(authority, providerPackage, query, certificates), query2, weight, cachedRadiusIndex, ttcIndexString);
            }
        } else {
            skipSubtree(parser);
            return null;
        }
    }

    /**
     * Returns the thread's context class loader, else the system class loader, else a lazily
     * created fallback loader.
     */
    public static ClassLoader resolveClassLoader() {
        // The thread's context class loader is preferred, then the system class loader.
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        if (loader == null) {
            loader = ClassLoader.getSystemClassLoader();
        }
        if (loader == null) {
            // Double-checked locking on the volatile field creates the fallback at most once. The
            // outer check avoids taking the lock after the fallback exists.
            if (fallbackClassLoader == null) {
                synchronized (CompatHelpers.class) {
                    if (fallbackClassLoader == null) {
                        // With a security manager installed, the loader is created inside
                        // doPrivileged and its result is cast to ClassLoader.
                        if (System.getSecurityManager() != null) {
                            fallbackClassLoader = (ClassLoader) AccessController.doPrivileged(new ObjectFactoryAction());
                        } else {
                            fallbackClassLoader = new FallbackClassLoader();
                        }
                    }
                }
            }
            loader = fallbackClassLoader;
        }
        return loader;
    }
}
