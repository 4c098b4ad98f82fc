/*
 * Adds no behavior to MessageBuilder; it only passes the message to the parent constructor.
 */
package app.core;

public final class TaggedSource extends MessageBuilder {

	public TaggedSource(final MessageLite msg) {
		super(msg);
	}
}
