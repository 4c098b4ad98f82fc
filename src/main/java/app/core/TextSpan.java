/*
 * Mutable record of one text attribute and its value over a start-to-end character range.
 */
package app.core;

import java.text.AttributedCharacterIterator;

public final class TextSpan {

	public int start, end;

	public AttributedCharacterIterator.Attribute attribute;

	public Object value;

}
