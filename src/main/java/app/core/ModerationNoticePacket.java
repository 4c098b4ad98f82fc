/*
 * Decodes a moderation notice from the message buffer and posts it to the sound pool as a
 * ModerationNoticeTask for the session. readFields must run before apply, since apply only copies
 * the fields that readFields fills.
 */
package app.core;

public final class ModerationNoticePacket extends Message2 {
    public ModerationType messageType;
    public Language language;
    public String text;
    public TimeSpan sender;
    public int duration;

    @Override
    public final void readFields() {
        this.sender = readTimeSpan();
        // The type byte is looked up in ModerationType.BY_CODE and passed with the code to
        // EnumChecks.requireKnown before it is stored.
        byte code = buffer.get();
        ModerationType type = (ModerationType) ModerationType.BY_CODE.get(code);
        EnumChecks.requireKnown(type, ModerationType.class, code);
        this.messageType = type;
        // What follows depends on the type: OTHER reads only text, and WRONG_LANG_SOFT reads only
        // a language byte. MUTE and MUTE_CHANNEL read an int duration and then text, and any other
        // type reads nothing more. Fields that are not read keep their defaults, such as a null
        // text or a zero duration.
        if (type != ModerationType.OTHER) {
            if (type == ModerationType.WRONG_LANG_SOFT) {
                this.language = Language.fromId(buffer.get(), false);
                return;
            } else if (type == ModerationType.MUTE || type == ModerationType.MUTE_CHANNEL) {
                this.duration = buffer.getInt();
            } else {
                return;
            }
        }
        this.text = readString();
    }

    @Override
    public final void apply() {
        GameSession session = getSession();
        TimeSpan timeSpan = this.sender;
        ModerationType type = this.messageType;
        String message = this.text;
        Language language = this.language;
        int duration = this.duration;
        // The session must be a GameSession, or this cast throws.
        GameSession gameEventHandler = (GameSession) session;
        ServiceRegistry2.soundPool.post(new ModerationNoticeTask(gameEventHandler, timeSpan, type, message, language, duration));
    }
}
