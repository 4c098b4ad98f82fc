package app.core;

import java.text.Format;

public abstract class AbstractFormatField extends Format.Field {

    /**
     * A fixed value keeps serialized field keys readable across builds.
     */
    private static final long serialVersionUID = -4732719509273350606L;

    /**
     * Creates a Field with the specified name.
     * 
     * @param name
     *            Name of the Field
     */
    public AbstractFormatField(String name) {
        super(name);
    }

}
