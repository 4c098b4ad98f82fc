/*
 * Parses one name and one typed value from an XML element's styled attributes into a name-keyed
 * map of AttributeValue entries. readAttributes collects the name and the last recognized value,
 * tagging it with a numeric type code. setValue then uses that code to store the value in the
 * matching field.
 */
package app.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.TypedValue;
import android.util.Xml;

import java.util.HashMap;

public final class AttributeValue {
    /**
     * Numeric type code set by readAttributes; setValue passes it through DuelUtils.zeroBasedIndex
     * to pick which value field gets filled.
     */
    public int valueType;
    public int colorValue;
    public int intValue;
    public String stringValue;
    public boolean boolValue;
    public float floatValue;

    public AttributeValue() {
    }

    /**
     * Copies only the type code from src, and the new value comes from value, so value must be of
     * the class that code expects or setValue throws ClassCastException.
     */
    public AttributeValue(AttributeValue src, Object value) {
        this.valueType = src.valueType;
        setValue(value);
    }

    public static void readAttributes(Context context, XmlResourceParser parser,
                                      HashMap<String, AttributeValue> attrs) {
        TypedArray ta = context.obtainStyledAttributes(
                Xml.asAttributeSet(parser), StyleAttrs2.ATTRIBUTE_VALUE);
        // Only attributes actually present are visited, so an element without a name attribute
        // leaves nameKey null and nothing is stored.
        int count = ta.getIndexCount();
        String nameKey = null;
        Object rawValue = null;
        int type = 0;
        for (int i = 0; i < count; i++) {
            int attr = ta.getIndex(i);
            if (attr == 0) {
                nameKey = ta.getString(attr);
                if (nameKey != null && nameKey.length() > 0) {
                    // The map key is the name with its first letter upper-cased, for example alpha
                    // becomes Alpha.
                    nameKey = Character.toUpperCase(nameKey.charAt(0)) + nameKey.substring(1);
                }
            } else if (attr == 1) {
                rawValue = ta.getBoolean(attr, false);
                type = 6;
            } else if (attr == 3) {
                rawValue = ta.getColor(attr, 0);
                type = 3;
            } else if (attr == 2) {
                rawValue = ta.getColor(attr, 0);
                type = 4;
            } else if (attr == 7) {
                // getDimension already returns pixels, and this value is scaled again as dp: 10 at
                // density 2 becomes 20.
                float dim = ta.getDimension(attr, 0);
                rawValue = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        dim, context.getResources().getDisplayMetrics());
                type = 7;
            } else if (attr == 4) {
                rawValue = ta.getDimension(attr, 0);
                type = 7;
            } else if (attr == 5) {
                rawValue = ta.getFloat(attr, Float.NaN);
                type = 2;
            } else if (attr == 6) {
                rawValue = ta.getInteger(attr, -1);
                type = 1;
            } else if (attr == 8) {
                rawValue = ta.getString(attr);
                type = 5;
            }
        }
        // If several value attributes are present, the last one read supplies both the value and
        // the type.
        if (nameKey != null && rawValue != null) {
            AttributeValue entry = new AttributeValue();
            entry.valueType = type;
            entry.setValue(rawValue);
            attrs.put(nameKey, entry);
        }
        ta.recycle();
    }

    public final void setValue(Object rawValue) {
        switch (DuelUtils.zeroBasedIndex(valueType)) {
            case 0:
                this.intValue = ((Integer) rawValue);
                break;
            case 1:
            case 6:
                this.floatValue = ((Float) rawValue);
                break;
            case 2:
            case 3:
                this.colorValue = ((Integer) rawValue);
                break;
            case 4:
                this.stringValue = ((String) rawValue);
                break;
            case 5:
                this.boolValue = ((Boolean) rawValue);
                break;
        }
    }
}
