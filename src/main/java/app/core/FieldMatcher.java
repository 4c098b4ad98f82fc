/*
 * Holds two int masks and a mode. check compares BitOps.mask of the input and missingMask with
 * extraMask; mode is used only to choose how toString prints.
 */
package app.core;

public final class FieldMatcher
implements ValueCheck
{

    public int missingMask;
    public int extraMask;
    public int mode;

    @Override
    public final boolean check(int b)
    {
        return BitOps.mask(b, missingMask) == extraMask;
    }

    @Override
    public final String toString()
    {
        // Mode 2 prints reflectively, mode 3 prints both masks through BitFormat, and any other
        // mode falls back to Object.toString.
        switch(mode)
        {
        case 2: // '\002'
            return CoreHelpers.toReflectiveString(this);

        case 3: // '\003'
            return KeyFactory.concatFour("missingFieldMask: ", BitFormat.format(missingMask), ", extraFieldMask: ", BitFormat.format(extraMask));
        }
        return super.toString();
    }

  public FieldMatcher()
  {
     this(3);
  }

    public FieldMatcher(int mode)
    {
        this.mode = mode;
    }

    public FieldMatcher(int missingMask, int extraMask, int mode)
    {
        this.mode = mode;
        this.missingMask = missingMask;
        this.extraMask = extraMask;
    }

    /**
     * The argument is ignored, and both masks stay 0.
     */
    public FieldMatcher(ConversionUtils utils)
    {
        this.mode = 0;
    }

    public FieldMatcher(Object o)
    {
        this(6);
    }


}
