/*
 * Reads a view's transform attributes from XML into public fields. readAttributes obtains a
 * TypedArray for the StyleAttrs2 attributes and visits only the attributes actually present. Each
 * styleable index is translated through attrIndexMap into a case number that picks the target
 * field. Floats are read with getFloat and dimensions with getDimension, each defaulting to the
 * field's current value, so attributes that are absent leave earlier values in place.
 */
package app.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.SparseIntArray;

public final class ViewTransformAttributes {
    public float rotationValue;
    public float rotationPivot;
    public float alphaValue;
    public float curvedMotion;
    public float scaleOffset;
    public float scaleValue;
    public float translationX;
    public float translationY;
    public float translationZ;
    public float pivotOffset;
    public float elevationValue;
    /**
     * Set only when the attribute feeding elevationValue is present, which tells an explicit value
     * apart from the field's default.
     */
    public boolean hasLengthAttr;

    public final void readAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, StyleAttrs2.attrs);
        int count = ta.getIndexCount();
        for (int i = 0; i < count; i++) {
            int idx = ta.getIndex(i);
            // SparseIntArray.get returns 0 for unmapped keys and no case handles 0, so attributes
            // without a mapping are skipped. For example, styleable index 0 maps to case 6 and
            // fills translationX.
            switch (attrIndexMap.get(idx)) {
                case 1:
                    this.rotationValue = ta.getFloat(idx, this.rotationValue);
                    break;
                case 2:
                    this.rotationPivot = ta.getFloat(idx, this.rotationPivot);
                    break;
                case 3:
                    this.alphaValue = ta.getFloat(idx, this.alphaValue);
                    break;
                case 4:
                    this.scaleOffset = ta.getFloat(idx, this.scaleOffset);
                    break;
                case 5:
                    this.scaleValue = ta.getFloat(idx, this.scaleValue);
                    break;
                case 6:
                    this.translationX = ta.getDimension(idx, this.translationX);
                    break;
                case 7:
                    this.pivotOffset = ta.getDimension(idx, this.pivotOffset);
                    break;
                case 8:
                    this.translationY = ta.getDimension(idx, this.translationY);
                    break;
                case 9:
                    this.translationZ = ta.getDimension(idx, this.translationZ);
                    break;
                case 10:
                    this.curvedMotion = ta.getDimension(idx, this.curvedMotion);
                    break;
                case 11:
                    // This is the only case that also records that its attribute was present.
                    this.hasLengthAttr = true;
                    this.elevationValue = ta.getDimension(idx, this.elevationValue);
                    break;
            }
        }
        // Recycling hands the TypedArray back to the framework, so it must not be read after this
        // line.
        ta.recycle();
    }

    /**
     * Keys are indices into StyleAttrs2.attrs and values are the switch case numbers; append falls
     * back to a sorted insert when a key is not larger than the last one, as when 4 follows 8
     * here.
     */
    public static final SparseIntArray attrIndexMap = new SparseIntArray();
    static {
        attrIndexMap.append(6, 1);
        attrIndexMap.append(7, 2);
        attrIndexMap.append(8, 3);
        attrIndexMap.append(4, 4);
        attrIndexMap.append(5, 5);
        attrIndexMap.append(0, 6);
        attrIndexMap.append(1, 7);
        attrIndexMap.append(2, 8);
        attrIndexMap.append(3, 9);
        attrIndexMap.append(9, 10);
        attrIndexMap.append(10, 11);
    }
}
