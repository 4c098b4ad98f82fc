/*
 * Format attribute key for message arguments, with one shared MESSAGE_ARGUMENT instance.
 */
package app.core;

import java.io.InvalidObjectException;
import java.text.Format;

public final class MessageArgumentField extends Format.Field {
    private static final long serialVersionUID = 7510380454602616157L;
    public static final MessageArgumentField MESSAGE_ARGUMENT = new MessageArgumentField("message argument field");

    public MessageArgumentField(String str) {
        super(str);
    }

    /**
     * Deserialization maps a field named like MESSAGE_ARGUMENT back to that shared instance, so
     * identity checks hold; any other name fails.
     */
    @Override
    public final Object readResolve() throws InvalidObjectException {
        if (getName().equals(MessageArgumentField.MESSAGE_ARGUMENT.getName())) {
            return MessageArgumentField.MESSAGE_ARGUMENT;
        }
        throw new InvalidObjectException("Unknown attribute name.");
    }
}
