package app.core;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

/**
 * The chat side DispatchTask20 kinds 18 and 19 run against: its settings (state tells whether
 * the chat shows in its own frame) and the channel types handed to it, kept in order for the chat
 * to read. Nothing makes one yet. (Publisher, the event receiver, is another thing.)
 */
public final class ChatEventSink {
    /** The chat's settings: whether it shows in its own frame. */
    public static final class Settings {
        public BooleanSupplier state = () -> false;
    }

    public final Settings settings = new Settings();

    /** The channel types handed in, oldest first. */
    public final ArrayList<MessageType> handled = new ArrayList<>();

    public void handle(MessageType type) {
        this.handled.add(type);
    }
}
