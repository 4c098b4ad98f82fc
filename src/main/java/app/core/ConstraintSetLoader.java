/*
 * Reads a layout reference and four margins from the attributes at an XML parser's current
 * element. Only attributes actually present are visited, so any margin left out stays NaN and
 * layoutId stays -1.
 */
package app.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.Xml;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ConstraintSetLoader {
    /**
     * NaN means the XML did not set that margin, so 0 stays a real value.
     */
    public float bottomMargin, topMargin, endMargin, startMargin;
    public int layoutId;

    public ConstraintSetLoader(Context context, XmlResourceParser parser) {
        this.bottomMargin = Float.NaN;
        this.topMargin = Float.NaN;
        this.endMargin = Float.NaN;
        this.startMargin = Float.NaN;
        this.layoutId = -1;
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(Xml.asAttributeSet(parser), StyleAttrs2.variantAttrs);
        int indexCount = obtainStyledAttributes.getIndexCount();
        for (int i = 0; i < indexCount; i++) {
            int index = obtainStyledAttributes.getIndex(i);
            // Index 0 is the layout reference and 1 to 4 are start, top, end and bottom margins;
            // any other index is ignored.
            if (index == 0) {
                int resourceId = obtainStyledAttributes.getResourceId(index, this.layoutId);
                this.layoutId = resourceId;
                String resourceTypeName = context.getResources().getResourceTypeName(resourceId);
                context.getResources().getResourceName(resourceId);
                // Only a layout resource is inflated and read into a LayoutHolder; other types
                // just keep their id.
                if ("layout".equals(resourceTypeName)) {
                    new LayoutHolder().readFrom((ConstraintLayout) LayoutInflater.from(context).inflate(resourceId, null));
                }
            } else if (index == 1) {
                this.startMargin = obtainStyledAttributes.getDimension(index, this.startMargin);
            } else if (index == 2) {
                this.topMargin = obtainStyledAttributes.getDimension(index, this.topMargin);
            } else if (index == 3) {
                this.endMargin = obtainStyledAttributes.getDimension(index, this.endMargin);
            } else if (index == 4) {
                this.bottomMargin = obtainStyledAttributes.getDimension(index, this.bottomMargin);
            }
        }
        // Recycled once after the loop; the array must not be read afterwards.
        obtainStyledAttributes.recycle();
    }
}
