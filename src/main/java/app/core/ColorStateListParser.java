/*
 * Builds a ColorStateList from a selector XML resource. createFromXml skips ahead to the first
 * start tag and passes it to createFromXmlInner. That method reads each direct item child of the
 * selector. For each item it resolves the color (following a reference to another color state list
 * and keeping its default color), applies an optional alpha multiplier and an optional target L*
 * lightness, and collects the item's other attributes as a state spec. Colors and specs are kept
 * in parallel growable arrays, where index i pairs spec i with color i. The only shared state is a
 * per-thread TypedValue that is reused while references are resolved.
 */
package app.core;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.util.StateSet;
import android.util.TypedValue;
import android.util.Xml;

import com.pokejia.client.R;

import java.io.IOException;
import java.lang.reflect.Array;

import org.xmlpull.v1.XmlPullParserException;

public abstract class ColorStateListParser {
    /**
     * Holds one reusable TypedValue per thread for r.getValue during item parsing, created on
     * first use; a ThreadLocal keeps parsers on different threads from overwriting each other's
     * value.
     */
    public static final ThreadLocal<TypedValue> typedValueCache = new ThreadLocal<>();

    /**
     * Advances past prolog events until the first START_TAG (2) or END_DOCUMENT (1). Reaching the
     * end first means there is no root element, and an XmlPullParserException is raised. Otherwise
     * the parser is left on the root tag, which is where createFromXmlInner expects it.
     */
    public static ColorStateList createFromXml(Resources r, XmlResourceParser parser, Resources.Theme theme) throws IOException, XmlPullParserException {
        AttributeSet attrs = Xml.asAttributeSet(parser);
        int next;
        do {
            next = parser.next();
        } while (next != 2 && next != 1);
        if (next != 2) {
            throw new XmlPullParserException("No start tag found");
        }
        return createFromXmlInner(r, parser, attrs, theme);
    }

    /**
     * Expects the parser to sit on a selector start tag. Items are read until the selector's
     * matching END_TAG (depth falls below innerDepth) or END_DOCUMENT. The returned list keeps
     * items in document order, and an empty selector yields a list with no entries.
     */
    public static ColorStateList createFromXmlInner(Resources r, XmlResourceParser parser, AttributeSet attrs, Resources.Theme theme) throws IOException, XmlPullParserException {
        String name = parser.getName();
        if (!name.equals("selector")) {
            throw new XmlPullParserException(parser.getPositionDescription() + ": invalid color state list tag " + name);
        }
        // Direct children of the selector sit at this depth; deeper tags fail the depth check
        // below, so items nested inside other elements are ignored.
        int innerDepth = parser.getDepth() + 1;
        // The parallel arrays start with room for 20 items and grow on demand; listSize counts the
        // filled slots.
        int[][] stateSpecList = new int[20][];
        int[] colorList = new int[20];
        int listSize = 0;
        while (true) {
            int type = parser.next();
            if (type == 1) {
                break;
            }
            int depth = parser.getDepth();
            if (depth < innerDepth && type == 3) {
                break;
            }
            if (type == 2 && depth <= innerDepth && parser.getName().equals("item")) {
                int[] itemAttrs = StyleableIds.attrsGroupA;
                TypedArray a;
                // Without a theme, theme attribute references in the item stay unresolved; with
                // one, obtainStyledAttributes resolves them.
                if (theme == null) {
                    a = r.obtainAttributes(attrs, itemAttrs);
                } else {
                    a = theme.obtainStyledAttributes(attrs, itemAttrs, 0, 0);
                }
                // Index 0 of StyleableIds.attrsGroupA; -1 means the attribute is not a resource
                // reference, so the color is read directly further down.
                int resourceId = a.getResourceId(0, -1);
                int color;
                resolveColor:
                {
                    if (resourceId != -1) {
                        ThreadLocal<TypedValue> cache = typedValueCache;
                        TypedValue value = cache.get();
                        if (value == null) {
                            value = new TypedValue();
                            cache.set(value);
                        }
                        // Resolves references fully so that value.type reports the final kind of
                        // resource.
                        r.getValue(resourceId, value, true);
                        // Types 28..31 are plain color values; anything else may be a nested color state list
                        if (value.type < 28 || value.type > 31) {
                            try {
                                // The referenced resource is parsed as its own selector by a
                                // recursive createFromXml call, and only its default color is
                                // kept; the nested parser is closed even when parsing throws.
                                XmlResourceParser nested = r.getXml(resourceId);
                                try {
                                    color = createFromXml(r, nested, theme).getDefaultColor();
                                } finally {
                                    nested.close();
                                }
                                break resolveColor;
                            } catch (Exception e) {
                                // falls back to the plain color attribute below
                            }
                        }
                    }
                    // Reached when there is no reference, when the reference is a plain color, or
                    // when nested parsing failed; the default argument applies only if the
                    // attribute is absent.
                    color = a.getColor(0, -65281);
                }
                float alphaMod;
                // Alpha multiplier: index 1 takes precedence over index 3, and with neither
                // present the multiplier is 1.0, which leaves alpha untouched.
                if (a.hasValue(1)) {
                    alphaMod = a.getFloat(1, 1.0f);
                } else {
                    alphaMod = a.hasValue(3) ? a.getFloat(3, 1.0f) : 1.0f;
                }
                float lStar;
                // Index 2 is only consulted on API 31 and later; otherwise index 4 is read. A
                // value of -1, or any value outside 0..100, means the lightness is not changed.
                if (Build.VERSION.SDK_INT >= 31 && a.hasValue(2)) {
                    lStar = a.getFloat(2, -1.0f);
                } else {
                    lStar = a.getFloat(4, -1.0f);
                }
                // Recycled before the raw AttributeSet is walked; everything needed from the
                // TypedArray has already been read.
                a.recycle();
                int j = attrs.getAttributeCount();
                int[] stateSpec = new int[j];
                int numAttrs = 0;
                // Every attribute other than the four excluded ids becomes a state entry: its
                // resource id when the value is true, the negated id when false. For example, an
                // attribute with id 123 set to false is stored as -123.
                for (int j2 = 0; j2 < j; j2++) {
                    int stateResId = attrs.getAttributeNameResource(j2);
                    if (!(stateResId == 16843173 || stateResId == 16843551 || stateResId == R.attr.alpha || stateResId == R.attr.lStar)) {
                        int numAttrs2 = numAttrs + 1;
                        if (!attrs.getAttributeBooleanValue(j2, false)) {
                            stateResId = -stateResId;
                        }
                        stateSpec[numAttrs] = stateResId;
                        numAttrs = numAttrs2;
                    }
                }
                // Cuts the spec down to the numAttrs entries actually filled, dropping the unused
                // tail left by the skipped attributes.
                int[] stateSpec2 = StateSet.trimStateSet(stateSpec, numAttrs);
                boolean inRange = lStar >= 0.0f && lStar <= 100.0f;
                // Colors are rewritten only when alpha changes or a valid L* is given. Alpha is
                // scaled and rounded: alpha 255 with multiplier 0.5 gives (int)(127.5 + 0.5) =
                // 128, clamped to 0..255.
                if (alphaMod != 1.0f || inRange) {
                    int alpha = Clock2.clamp((int) ((((float) Color.alpha(color)) * alphaMod) + 0.5f), 0, 255);
                    lStarSearch:
                    {
                        if (inRange) {
                            Cam16Color cam16Color = Cam16Color.fromArgb(color);
                            WhitePoint whitePoint = WhitePoint.defaultWhite;
                            float high = cam16Color.chroma;
                            // Near-gray sources (chroma below 1) and targets that round to 0 or
                            // 100 skip the search and take the gray for that L* from
                            // ColorMath.lstarToArgb.
                            if (!(high < 1.0) && !(Math.round(lStar) <= 0.0) && !(Math.round(lStar) >= 100.0)) {
                                float hue = cam16Color.hue;
                                float clampedHue = hue < 0.0f ? 0.0f : Math.min(360.0f, hue);
                                float chroma = high;
                                Cam16Color answer = null;
                                boolean bisectingChroma = true;
                                float low = 0.0f;
                                // Bisects chroma, and within each step lightness, for the closest color with the wanted L*
                                while (Math.abs(low - high) >= 0.4f) {
                                    // Each outer pass fixes chroma and hue and bisects CAM16
                                    // lightness J over 0..100 until the interval is at most 0.01
                                    // wide. It keeps the last candidate whose measured L* is
                                    // within 0.2 of the target and whose distance dE is at most
                                    // 1.0.
                                    float bestDL = 1000.0f;
                                    float bestDE = 1000.0f;
                                    float lowL = 0.0f;
                                    float highL = 100.0f;
                                    Cam16Color bestCam = null;
                                    while (Math.abs(lowL - highL) > 0.01f) {
                                        float midL = (highL - lowL) / 2.0f + lowL;
                                        int possibleArgb = Cam16Color.fromJch(midL, chroma, clampedHue).toArgb(WhitePoint.defaultWhite);
                                        float redL = ColorMath.linearize(Color.red(possibleArgb));
                                        float greenL = ColorMath.linearize(Color.green(possibleArgb));
                                        float blueL = ColorMath.linearize(Color.blue(possibleArgb));
                                        float[] row = ColorMath.xyzMatrix[1];
                                        // Relative luminance Y from the linearized channels
                                        // through the Y row of the XYZ matrix, scaled to 0..1. The
                                        // branch below maps it to CIE L*, with the linear segment
                                        // below 0.008856 and the cube-root curve above.
                                        float y = (((row[0] * redL) + (row[1] * greenL)) + (row[2] * blueL)) / 100.0f;
                                        float possibleStar;
                                        if (y <= 0.008856452f) {
                                            possibleStar = y * 903.2963f;
                                        } else {
                                            possibleStar = (((float) Math.cbrt(y)) * 116.0f) - 16.0f;
                                        }
                                        float dL = Math.abs(lStar - possibleStar);
                                        if (dL < 0.2f) {
                                            Cam16Color possibleAnswer = Cam16Color.fromArgb(possibleArgb);
                                            // Rebuilds the candidate at the requested hue with its
                                            // own J and chroma; the distance in J*, a*, b*
                                            // measures how far the conversion to ARGB moved the
                                            // color away from that hue.
                                            Cam16Color intermediateColor = Cam16Color.fromJch(possibleAnswer.lightness, possibleAnswer.chroma, clampedHue);
                                            float dJ = possibleAnswer.jStar - intermediateColor.jStar;
                                            float dA = possibleAnswer.aStar - intermediateColor.aStar;
                                            float dB = possibleAnswer.bStar - intermediateColor.bStar;
                                            float dE = (float) (Math.pow(Math.sqrt(dB * dB + (dA * dA + dJ * dJ)), 0.63) * 1.41);
                                            if (dE <= 1.0f) {
                                                bestCam = possibleAnswer;
                                                bestDE = dE;
                                                bestDL = dL;
                                            }
                                        }
                                        if (bestDL == 0.0f && bestDE == 0.0f) {
                                            break;
                                        }
                                        // A rendered L* below the target means more lightness is
                                        // needed, so the lower bound rises; otherwise the upper
                                        // bound falls.
                                        if (possibleStar < lStar) {
                                            lowL = midL;
                                        } else {
                                            highL = midL;
                                        }
                                    }
                                    // The first pass tries the source chroma itself, and a hit
                                    // there ends the search at once. Otherwise chroma bisection
                                    // starts from the midpoint of 0 and the source chroma. A hit
                                    // raises low and remembers the answer; a miss lowers high. The
                                    // loop stops once the interval is narrower than 0.4.
                                    if (bisectingChroma) {
                                        if (bestCam != null) {
                                            color = bestCam.toArgb(whitePoint);
                                            break lStarSearch;
                                        }
                                        chroma = ((high - low) / 2.0f) + low;
                                        bisectingChroma = false;
                                    } else {
                                        if (bestCam == null) {
                                            high = chroma;
                                        } else {
                                            answer = bestCam;
                                            low = chroma;
                                        }
                                        chroma = ((high - low) / 2.0f) + low;
                                    }
                                }
                                // answer holds the last hit, which is the highest chroma that
                                // succeeded; with no hit at any chroma, the plain gray for that L*
                                // is used.
                                if (answer != null) {
                                    color = answer.toArgb(whitePoint);
                                } else {
                                    color = ColorMath.lstarToArgb(lStar);
                                }
                            } else {
                                color = ColorMath.lstarToArgb(lStar);
                            }
                        }
                    }
                    // The alpha computed from the original color replaces the alpha of whatever
                    // color the L* step produced; only the low 24 RGB bits of color are kept.
                    color = (alpha << 24) | (color & 16777215);
                }
                int listSize2 = listSize + 1;
                // Full arrays double in size. For example, once the initial 20 slots are filled,
                // the 21st item grows both arrays to 40 and copies the 20 existing entries.
                if (listSize2 > colorList.length) {
                    int[] colorList2 = new int[(listSize <= 4 ? 8 : listSize * 2)];
                    System.arraycopy(colorList, 0, colorList2, 0, listSize);
                    colorList = colorList2;
                }
                colorList[listSize] = color;
                if (listSize2 > stateSpecList.length) {
                    Class<?> componentType = stateSpecList.getClass().getComponentType();
                    int[][] stateSpecList3 = (int[][]) Array.newInstance(componentType, listSize <= 4 ? 8 : listSize * 2);
                    System.arraycopy(stateSpecList, 0, stateSpecList3, 0, listSize);
                    stateSpecList = stateSpecList3;
                }
                stateSpecList[listSize] = stateSpec2;
                listSize = listSize2;
            }
        }
        // Copies exactly listSize entries, so the ColorStateList gets arrays without unused slots.
        int[] colors = new int[listSize];
        int[][] stateSpecs = new int[listSize][];
        System.arraycopy(colorList, 0, colors, 0, listSize);
        System.arraycopy(stateSpecList, 0, stateSpecs, 0, listSize);
        return new ColorStateList(stateSpecs, colors);
    }
}
