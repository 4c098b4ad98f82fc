/*
 * Format-field attribute whose only named instance is the shared LIST_SPAN constant. Serialization
 * keeps that instance unique.
 */
package app.core;

import java.io.InvalidObjectException;

public final class ListSpanAttribute extends AbstractFormatField {
    private static final long serialVersionUID = 3563544214705634403L;

    public static final ListSpanAttribute LIST_SPAN = new ListSpanAttribute("list-span");

    public ListSpanAttribute(String name) {
        super(name);
    }

    // Deserialized instances resolve to the shared constant.
    @Override
    @Deprecated
    public Object readResolve() throws InvalidObjectException {
        // Only the name list-span is accepted. Any other name fails with InvalidObjectException
        // rather than producing a new, unknown field, so identity checks against LIST_SPAN stay
        // valid.
        if (getName().equals(LIST_SPAN.getName())) {
            return LIST_SPAN;
        } else {
            throw new InvalidObjectException("An invalid object.");
        }
    }

}
