/*
 * Holds layout constraint and transform values read from XML attributes. The static ATTR_MAP turns
 * each styleable attribute index into an internal code. loadAttributes walks the attributes
 * actually present, looks up each code and writes the matching field, passing the field's current
 * value as the fallback so earlier values survive an unreadable attribute. Codes of 76, and
 * indices absent from the map, are only logged. Calling loadAttributes again overwrites only the
 * fields whose attributes appear in the new set.
 */
package app.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseIntArray;

public final class LayoutSpec {
    /**
     * Maps an attribute's index in StyleAttrs2.ATTRIBUTES to the case code that loadAttributes
     * switches on; SparseIntArray.get returns 0 for an index that was never added.
     */
    public static final SparseIntArray ATTR_MAP = new SparseIntArray();

    public int circleRef;
    public String constraintTag;
    public int visibility;
    public float horizontalBias;
    public boolean barrierAllowsGone;
    public int bottomId;
    public float alpha;
    public int width;
    public int guideEnd;
    public float scaleY;
    public int leftToLeft;
    public boolean flagA;
    public boolean flagB;
    public int startMargin;
    public int target;
    public float scaleX;
    public int topId;
    public int endId;
    public int orientation;
    public int[] referencedIds;
    public int maxSize;
    public int visibilityMode;
    public int centerId;
    public int guideBegin;
    public float circleAngle;
    public int startId;
    public int circleRadius;
    public int translationY;
    public int marginEnd;
    public int helperId;
    public int rightToRight;
    public int endToEnd;
    public int baselineToBaseline;
    public int topToBottom;
    public int bottomToTop;
    public int translationZ;
    public float verticalBias;
    public int baselineMargin;
    public int rightMargin;
    public int layoutWidth;
    public int layoutHeight;
    public String typeName;
    public int leftMargin;
    public int bottomMargin;
    public String tagName;
    public int minHeight;
    public int maxHeight;
    public int maxWidth;
    public int minWidth;
    public int radius;
    public int translationX;
    public int boxType;
    public int endToStart;
    public int rotation;
    public int pivotX;
    public float rotationX;
    public float rotationY;
    public int rotationZ;
    public int pivotYOffset;
    public int minSize;
    public boolean layoutFlag;

    static {
        // Keys are appended out of ascending order, and SparseIntArray.append then falls back to a
        // regular put, so the finished map is the same as if the keys had been sorted. For
        // example, index 38 maps to 24, which loads leftToLeft, and index 17 maps to 1, which
        // loads startId.
        ATTR_MAP.append(38, 24);
        ATTR_MAP.append(39, 25);
        ATTR_MAP.append(41, 28);
        ATTR_MAP.append(42, 29);
        ATTR_MAP.append(47, 35);
        ATTR_MAP.append(46, 34);
        ATTR_MAP.append(20, 4);
        ATTR_MAP.append(19, 3);
        ATTR_MAP.append(17, 1);
        ATTR_MAP.append(55, 6);
        ATTR_MAP.append(56, 7);
        ATTR_MAP.append(27, 17);
        ATTR_MAP.append(28, 18);
        ATTR_MAP.append(29, 19);
        ATTR_MAP.append(0, 26);
        ATTR_MAP.append(43, 31);
        ATTR_MAP.append(44, 32);
        ATTR_MAP.append(26, 10);
        ATTR_MAP.append(25, 9);
        ATTR_MAP.append(59, 13);
        ATTR_MAP.append(62, 16);
        ATTR_MAP.append(60, 14);
        ATTR_MAP.append(57, 11);
        ATTR_MAP.append(61, 15);
        ATTR_MAP.append(58, 12);
        ATTR_MAP.append(50, 38);
        ATTR_MAP.append(36, 37);
        ATTR_MAP.append(35, 39);
        ATTR_MAP.append(49, 40);
        ATTR_MAP.append(34, 20);
        ATTR_MAP.append(48, 36);
        ATTR_MAP.append(24, 5);
        // Indices 37, 45, 40, 18 and 16 share code 76 and are only logged as unused attributes.
        ATTR_MAP.append(37, 76);
        ATTR_MAP.append(45, 76);
        ATTR_MAP.append(40, 76);
        ATTR_MAP.append(18, 76);
        ATTR_MAP.append(16, 76);
        ATTR_MAP.append(3, 23);
        ATTR_MAP.append(5, 27);
        ATTR_MAP.append(7, 30);
        ATTR_MAP.append(8, 8);
        ATTR_MAP.append(4, 33);
        ATTR_MAP.append(6, 2);
        ATTR_MAP.append(1, 22);
        ATTR_MAP.append(2, 21);
        ATTR_MAP.append(21, 61);
        ATTR_MAP.append(23, 62);
        ATTR_MAP.append(22, 63);
        ATTR_MAP.append(54, 69);
        ATTR_MAP.append(33, 70);
        ATTR_MAP.append(12, 71);
        ATTR_MAP.append(10, 72);
        ATTR_MAP.append(11, 73);
        ATTR_MAP.append(13, 74);
        ATTR_MAP.append(9, 75);
    }

    /**
     * Reads the attributes in attrs through StyleAttrs2.ATTRIBUTES into this spec. Only attributes
     * present in attrs are visited, so a field keeps its prior value when its attribute is absent,
     * and two calls with different sets merge their results.
     */
    public final void loadAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, StyleAttrs2.ATTRIBUTES);

        // getIndexCount counts only the attributes that were set, and getIndex(i) gives the
        // styleable index of the i-th one, not i itself.
        int N = a.getIndexCount();
        for (int i = 0; i < N; i++) {
            int index = a.getIndex(i);
            // An index missing from the map yields 0, which no case names, so it falls to the
            // default branch; index 14, for instance, logs Unknown attribute 0xe   0.
            int mapped = ATTR_MAP.get(index);
            // Each handled case writes one field or logs, then breaks, so one attribute never
            // touches another field.
            switch (mapped) {
                case 1:
                    // Reference attributes go through AttrResolver.resolveResourceId with the
                    // current field as the fallback, and every id-valued case follows the same
                    // pattern.
                    this.startId = AttrResolver.resolveResourceId(a, index, this.startId);
                    break;
                // getDimensionPixelSize rounds to whole pixels and makes a nonzero value at least
                // one pixel, while the margins read with getDimensionPixelOffset are simply
                // truncated.
                case 2:
                    this.startMargin = a.getDimensionPixelSize(index, this.startMargin);
                    break;
                case 3:
                    this.endId = AttrResolver.resolveResourceId(a, index, this.endId);
                    break;
                case 4:
                    this.topId = AttrResolver.resolveResourceId(a, index, this.topId);
                    break;
                // getString gives null when the attribute cannot be read as a string, so tagName
                // can become null here even if it held a value before.
                case 5:
                    this.tagName = a.getString(index);
                    break;
                case 6:
                    this.leftMargin = a.getDimensionPixelOffset(index, this.leftMargin);
                    break;
                case 7:
                    this.rightMargin = a.getDimensionPixelOffset(index, this.rightMargin);
                    break;
                case 8:
                    this.width = a.getDimensionPixelSize(index, this.width);
                    break;
                case 9:
                    this.bottomId = AttrResolver.resolveResourceId(a, index, this.bottomId);
                    break;
                case 10:
                    this.centerId = AttrResolver.resolveResourceId(a, index, this.centerId);
                    break;
                case 11:
                    this.minHeight = a.getDimensionPixelSize(index, this.minHeight);
                    break;
                case 12:
                    this.maxHeight = a.getDimensionPixelSize(index, this.maxHeight);
                    break;
                case 13:
                    this.maxWidth = a.getDimensionPixelSize(index, this.maxWidth);
                    break;
                case 14:
                    this.minWidth = a.getDimensionPixelSize(index, this.minWidth);
                    break;
                case 15:
                    this.maxSize = a.getDimensionPixelSize(index, this.maxSize);
                    break;
                case 16:
                    this.minSize = a.getDimensionPixelSize(index, this.minSize);
                    break;
                case 17:
                    this.baselineMargin = a.getDimensionPixelOffset(index, this.baselineMargin);
                    break;
                case 18:
                    this.bottomMargin = a.getDimensionPixelOffset(index, this.bottomMargin);
                    break;
                case 19:
                    // Float values such as the biases are stored as read, with no clamping in this
                    // method.
                    this.horizontalBias = a.getFloat(index, this.horizontalBias);
                    break;
                case 20:
                    this.verticalBias = a.getFloat(index, this.verticalBias);
                    break;
                case 21:
                    // getLayoutDimension also accepts the special match_parent and wrap_content
                    // values, which arrive as negative constants rather than pixel sizes.
                    this.layoutWidth = a.getLayoutDimension(index, this.layoutWidth);
                    break;
                case 22:
                    this.layoutHeight = a.getLayoutDimension(index, this.layoutHeight);
                    break;
                case 23:
                    this.radius = a.getDimensionPixelSize(index, this.radius);
                    break;
                case 24:
                    this.leftToLeft = AttrResolver.resolveResourceId(a, index, this.leftToLeft);
                    break;
                case 25:
                    this.rightToRight = AttrResolver.resolveResourceId(a, index, this.rightToRight);
                    break;
                case 26:
                    // Enumerated attributes such as orientation and visibility are stored as their
                    // raw integer values.
                    this.orientation = a.getInt(index, this.orientation);
                    break;
                case 27:
                    this.guideBegin = a.getDimensionPixelSize(index, this.guideBegin);
                    break;
                case 28:
                    this.topToBottom = AttrResolver.resolveResourceId(a, index, this.topToBottom);
                    break;
                case 29:
                    this.bottomToTop = AttrResolver.resolveResourceId(a, index, this.bottomToTop);
                    break;
                case 30:
                    this.guideEnd = a.getDimensionPixelSize(index, this.guideEnd);
                    break;
                case 31:
                    this.baselineToBaseline = AttrResolver.resolveResourceId(a, index, this.baselineToBaseline);
                    break;
                case 32:
                    this.circleRef = AttrResolver.resolveResourceId(a, index, this.circleRef);
                    break;
                case 33:
                    this.circleRadius = a.getDimensionPixelSize(index, this.circleRadius);
                    break;
                case 34:
                    this.endToStart = AttrResolver.resolveResourceId(a, index, this.endToStart);
                    break;
                case 35:
                    this.endToEnd = AttrResolver.resolveResourceId(a, index, this.endToEnd);
                    break;
                case 36:
                    this.circleAngle = a.getFloat(index, this.circleAngle);
                    break;
                case 37:
                    this.scaleX = a.getFloat(index, this.scaleX);
                    break;
                case 38:
                    this.scaleY = a.getFloat(index, this.scaleY);
                    break;
                case 39:
                    this.visibility = a.getInt(index, this.visibility);
                    break;
                case 40:
                    this.visibilityMode = a.getInt(index, this.visibilityMode);
                    break;
                // Code 76 marks attributes that are recognised but ignored: they are logged and
                // nothing is stored.
                case 76:
                    Log.w("ConstraintSet", "unused attribute 0x" + Integer.toHexString(index) + "   " + ATTR_MAP.get(index));
                    break;
                // The position of default among the cases does not affect matching. It runs only
                // for codes that no case names, such as the 0 returned for unmapped indices, and
                // the log line prints that code as well.
                default:
                    Log.w("ConstraintSet", "Unknown attribute 0x" + Integer.toHexString(index) + "   " + ATTR_MAP.get(index));
                    break;
                case 59:
                    this.pivotX = a.getDimensionPixelSize(index, this.pivotX);
                    break;
                case 61:
                    this.target = AttrResolver.resolveResourceId(a, index, this.target);
                    break;
                case 54:
                    this.rotation = a.getInt(index, this.rotation);
                    break;
                case 55:
                    this.boxType = a.getInt(index, this.boxType);
                    break;
                case 56:
                    this.translationX = a.getDimensionPixelSize(index, this.translationX);
                    break;
                case 57:
                    this.translationY = a.getDimensionPixelSize(index, this.translationY);
                    break;
                case 58:
                    this.translationZ = a.getDimensionPixelSize(index, this.translationZ);
                    break;
                case 62:
                    this.pivotYOffset = a.getDimensionPixelSize(index, this.pivotYOffset);
                    break;
                case 63:
                    this.alpha = a.getFloat(index, this.alpha);
                    break;
                // Unlike the other cases, these two fall back to 1.0 rather than to the field's
                // current value.
                case 69:
                    this.rotationX = a.getFloat(index, 1.0F);
                    break;
                case 70:
                    this.rotationY = a.getFloat(index, 1.0F);
                    break;
                // Code 71 only logs an error and leaves every field unchanged.
                case 71:
                    Log.e("ConstraintSet", "CURRENTLY UNSUPPORTED");
                    break;
                case 72:
                    this.rotationZ = a.getInt(index, this.rotationZ);
                    break;
                case 73:
                    this.marginEnd = a.getDimensionPixelSize(index, this.marginEnd);
                    break;
                // constraintTag, like tagName, is replaced directly by getString, with no fallback
                // to its earlier value.
                case 74:
                    this.constraintTag = a.getString(index);
                    break;
                // The boolean keeps its previous value when the attribute cannot be read as a
                // boolean.
                case 75:
                    this.barrierAllowsGone = a.getBoolean(index, this.barrierAllowsGone);
                    break;
                case 77:
                    this.typeName = a.getString(index);
                    break;
                case 80:
                    this.flagA = a.getBoolean(index, this.flagA);
                    break;
                case 81:
                    this.flagB = a.getBoolean(index, this.flagB);
                    break;
            }
        }
        // The TypedArray must be recycled once and not used afterwards, so this call comes after
        // the loop and after every read.
        a.recycle();
    }
}
