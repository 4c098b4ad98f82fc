/*
 * Declares one shared Format.Field attribute, END, labelled "end", created once when the class
 * initialises.
 */
package app.core;

import java.text.Format;

public final class EndField extends Format.Field
{
    private static final long serialVersionUID = 1L;
    public static final EndField END;

    public EndField(final String s) {
        super(s);
    }

    static
    {
        END = new EndField("end");
    }
}
