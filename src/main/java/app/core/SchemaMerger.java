package app.core;

/**
 * Merges the unknown fields of one message into another, as merging two messages does: the
 * target keeps its own and gets the source's after them.
 */
public final class SchemaMerger {

    private SchemaMerger() {
    }

    /** A frozen or shared set on the target is first replaced by a changeable copy. */
    public static void mergeSchema(UnknownFieldUtil fields, Object target, Object source) {
        UnknownFieldSet from = ((MessageLite) source).unknownFields;
        if (from.count == 0) {
            return;
        }
        MessageLite message = (MessageLite) target;
        UnknownFieldSet into = message.unknownFields;
        if (!into.mutable) {
            UnknownFieldSet copy = new UnknownFieldSet(0, new int[8], new Object[8], true);
            for (int i = 0; i < into.count; i++) {
                copy.addField(into.tags[i], into.values[i]);
            }
            message.unknownFields = copy;
            into = copy;
        }
        for (int i = 0; i < from.count; i++) {
            into.addField(from.tags[i], from.values[i]);
        }
    }
}
