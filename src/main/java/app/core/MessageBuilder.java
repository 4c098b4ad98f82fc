/*
 * Builds a MessageLite by copy-on-write. The builder starts from a mutable copy of an immutable
 * default. buildPartial freezes that instance in place and returns it. ensureMutable swaps in a
 * fresh mutable copy before further edits. build also requires every required field to be set.
 */
package app.core;

public abstract class MessageBuilder extends ScrollConstants {
    public MessageBuilder(MessageLite defaultInstance) {
        this.defaultInstance = defaultInstance;
        // A mutable default is rejected, because every fresh instance is derived from it.
        if (defaultInstance.isMutable()) {
            throw new IllegalArgumentException("Default instance must be immutable.");
        } else {
            this.instance = defaultInstance.newMutableInstance();
        }
    }

    public static void mergeFrom(MessageLite message, Expression source) {
        FieldSchemaType registry = FieldSchemaType.INSTANCE;
        // The schema is chosen by the message's runtime class, and it copies the source's fields
        // into the message.
        registry.schemaFor(message.getClass()).mergeFrom(message, source);
    }

    public final void ensureMutable() {
        // A frozen instance is never edited. Its contents are merged into a new mutable instance,
        // which then replaces it.
        if (!this.instance.isMutable()) {
            MessageLite copy = this.defaultInstance.newMutableInstance();
            mergeFrom(copy, this.instance);
            this.instance = copy;
        }
    }

    @Override
    public final Object clone() {
        // dispatch(5) on the default supplies a fresh builder. Both builders then share one frozen
        // instance until either calls ensureMutable.
        MessageBuilder builder = (MessageBuilder) this.defaultInstance.dispatch(5);
        builder.instance = this.buildPartial();
        return builder;
    }

    public final MessageLite buildPartial() {
        // An instance that is already frozen is returned unchanged, so repeated calls freeze it
        // only once.
        if (!this.instance.isMutable()) {
            return this.instance;
        } else {
            MessageLite message = this.instance;
            FieldSchemaType registry = FieldSchemaType.INSTANCE;
            registry.schemaFor(message.getClass()).makeImmutable(message);
            message.markImmutable();
            return this.instance;
        }
    }

    public final MessageLite build() {
        MessageLite message = this.buildPartial();
        // An incomplete message throws MissingFieldsException instead of being returned.
        if (MessageLite.isInitialized(message, true)) {
            return message;
        } else {
            throw new MissingFieldsException();
        }
    }


    public final MessageLite defaultInstance;

    public MessageLite instance;
}
