/*
 * Holds a formatted-text field position (field, value, start and end) together with a matching
 * mode used to test other format fields. set fills the position, and toString prints it with its
 * range and field.
 */
package app.core;

import java.util.Objects;

import java.text.Format;

public final class CharAttributePos
{
    public int mode = 1;

    /**
     * Object.class by default, so the class test in mode case 1 accepts any field.
     */
    public Class expectedClass = Object.class;

    public Format.Field field = null;

    public Object value = null;

    public int start = 0;

    public int end = 0;

    public CharAttributePos()
    {
    }

    /**
     * The mode passes through DuelUtils.zeroBasedIndex and the result picks the test. Case 0
     * accepts anything, 1 checks the field's class against expectedClass, 2 needs the same field
     * instance, and 3 needs the same instance plus a value equal to type. Any other result throws
     * AssertionError, and a null field throws before the mode is read.
     */
    public final boolean matches(Format.Field field, Integer type)
    {
        if (field == null)
        {
            throw new IllegalArgumentException("field must not be null");
        }
        else
        {
            switch (DuelUtils.zeroBasedIndex(this.mode))
            {
                case 0:
                {
                    return true;
                }
                case 1:
                {
                    return this.expectedClass.isAssignableFrom(field.getClass());
                }
                case 2:
                {
                    return this.field != field ? false : true;
                }
                case 3:
                {
                    return this.field != field ? false : (!Objects.equals(this.value, type) ? false : true);
                }
                default:
                {
                    throw new AssertionError();
                }
            }
        }
    }

    public final void set(Format.Field field, Object value, int start, int end)
    {
        this.field = field;
        this.value = value;
        this.start = start;
        this.end = end;
    }

    public final java.lang.String toString()
    {
        return "CFPos[" + this.start + "-" + this.end + " " + this.field + "]";
    }
}
