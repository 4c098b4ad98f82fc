package app.core;

/**
 * The tag a read mail shows before its sender, by the kind of sender (Attachment.category): the
 * sprite "tag-" and the kind's number, for the kinds 1 to 10 the tooltip names; none for others.
 */
public final class MailTags {
    public static String tagFor(byte category, TimeSpan sender) {
        if (category < 1 || category > 10) {
            return "";
        }
        return "tag-" + category;
    }
}
