/*
 * A text node whose getText always returns an empty string, whatever data it was constructed with.
 */
package app.core;

public final class EmptyTextNode extends PlainTextNode {
	public EmptyTextNode(String data) {
		super(data);
	}

	@Override
	public String getText() {
		return "";
	}
}
