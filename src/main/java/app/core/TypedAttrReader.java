/*
 * Reads styled attributes into mode, scale, columns and ratio. ATTR_MAP turns each attribute index
 * reported by the TypedArray into a case number that picks which field to read. The field's
 * current value serves as the default, and the array is recycled afterward.
 */
package app.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.util.TypedValue;

public final class TypedAttrReader {
    /**
     * Keys are indices into StyleAttrs2.readerAttrs and values are case numbers; an unmapped index
     * gets SparseIntArray's default of 0 and matches no case.
     */
    public static final SparseIntArray ATTR_MAP = new SparseIntArray();

    static {
        ATTR_MAP.append(2, 1);
        ATTR_MAP.append(4, 2);
        ATTR_MAP.append(5, 3);
        ATTR_MAP.append(1, 4);
        ATTR_MAP.append(0, 5);
        ATTR_MAP.append(3, 6);
    }

    public int mode;
    public float scale;
    public int columns;
    public float ratio;

    public final void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, StyleAttrs2.readerAttrs);
        int count = a.getIndexCount();

        for (int i = 0; i < count; i++) {
            int index = a.getIndex(i);

            int key = ATTR_MAP.get(index);
            switch (key) {
                case 1:
                    this.scale = a.getFloat(index, this.scale);
                    break;
                case 2:
                    this.columns = a.getInt(index, this.columns);
                    break;
                case 3:
                    TypedValue value = a.peekValue(index);

                    if (value.type == TypedValue.TYPE_STRING) {
                        String resName = a.getString(index);
                    } else {
                        // Attribute enum
                        int easingIndex = a.getInteger(index, 0);
                        String easing = CompatHelper2.easingNames[easingIndex];
                    }
                    break;
                case 4:
                    a.getInt(index, 0);
                    break;
                case 5:
                    // mode takes a resolved resource id and keeps its earlier value as the
                    // fallback.
                    this.mode = AttrResolver.resolveResourceId(a, index, this.mode);
                    break;
                case 6:
                    this.ratio = a.getFloat(index, this.ratio);
                    break;
            }
        }

        // Recycling comes after the loop, because the TypedArray must not be read once recycled.
        a.recycle();
    }
}
