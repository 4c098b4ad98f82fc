/*
 * Format field attribute with two shared constants, one named literal and one named element.
 */
package app.core;

import java.io.InvalidObjectException;
import java.text.AttributedCharacterIterator;
import java.text.Format;

public final class TextAttributeField extends Format.Field {
	private static final long serialVersionUID = -8071145668708265437L;

	@Override
    @Deprecated
	public Object readResolve() throws InvalidObjectException {
		// Deserialization maps a field back to the matching constant by name, so identity checks
		// against LITERAL or ELEMENT keep working; any other name is rejected.
		if (this.getName().equals(LITERAL.getName())) {
			return LITERAL;
		} else if (this.getName().equals(ELEMENT.getName())) {
			return ELEMENT;
		} else {
			throw new InvalidObjectException("An invalid object.");
		}
	}

	public static final TextAttributeField LITERAL = new TextAttributeField("literal");
	public static final TextAttributeField ELEMENT = new TextAttributeField("element");

	public TextAttributeField(String name) {
		super(name);
	}
}
