/*
 * Holds four layout values read from styled attributes. readAttributes visits only the indexes
 * present in attrs and overwrites the matching field, so absent attributes keep their current
 * values.
 */
package app.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

public final class Transform {
	public float scale;
	public float minValue;
	public int maxValue;
	public int shape;

	public final void readAttributes(Context context, AttributeSet attrs) {
		TypedArray array = context.obtainStyledAttributes(attrs, LayoutStyleables.transform);
		int count = array.getIndexCount();

		for(int i = 0; i < count; ++i) {
			int index = array.getIndex(i);
			if(index == 1) {
				this.minValue = array.getFloat(index, this.minValue);
			} else if(index == 0) {
				this.shape = array.getInt(index, this.shape);
				// The raw integer is used as an index into AttrMappings.shapeFlags and replaced by
				// the entry there. A value outside the array's range throws
				// ArrayIndexOutOfBoundsException.
				this.shape = AttrMappings.shapeFlags[this.shape];
			} else if(index == 4) {
				this.maxValue = array.getInt(index, this.maxValue);
			} else if(index == 3) {
				this.scale = array.getFloat(index, this.scale);
			}
		}

		// The TypedArray is recycled once all indexes have been read.
		array.recycle();
	}
}
