package app.core;

/**
 * Shows a moderation notice from the server (ModerationNoticePacket) on the game thread: the
 * notice's own text, for the kinds that carry one, goes out as a game notice. The sender, the
 * language of a wrong-language warning and a mute's length come along as the packet read them.
 */
public final class ModerationNoticeTask implements Runnable {
    public final GameSession session;
    public final TimeSpan sender;
    public final ModerationType type;
    public final String message;
    public final Language language;
    /** How long a mute lasts, as the server sent it; 0 for the other kinds. */
    public final int duration;

    public ModerationNoticeTask(GameSession session, TimeSpan sender, ModerationType type, String message, Language language, int duration) {
        this.session = session;
        this.sender = sender;
        this.type = type;
        this.message = message;
        this.language = language;
        this.duration = duration;
    }

    @Override
    public void run() {
        // A wrong-language warning carries no text of its own, so it shows nothing here.
        if (this.message != null && !this.message.isEmpty()) {
            this.session.notifyGame(this.message);
        }
    }
}
