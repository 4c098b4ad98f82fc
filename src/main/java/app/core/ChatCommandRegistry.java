/*
 * Builds one shared, ordered list of chat command handlers once, when the class is first
 * initialized. Fixed DebugCommand handlers, each created with a numeric kind, are added first in a
 * set order. Then, for each MessageType that declares command names, one handler is appended per
 * name: a name-based DebugCommand for WHISPER and a ConfirmCommand bound to the type for all
 * others. INSTANCE is assigned only after the list is complete.
 */
package app.core;

import java.util.ArrayList;

public final class ChatCommandRegistry {
    public static final ChatCommandRegistry INSTANCE;
    public ArrayList handlers;

    static {
        ChatCommandRegistry registry = new ChatCommandRegistry();
        ArrayList list = new ArrayList();
        registry.handlers = list;
        // Handlers are appended in this sequence rather than in order of their kind numbers, and
        // the ArrayList keeps that position order.
        list.add(new DebugCommand(19));
        registry.handlers.add(new DebugCommand(15));
        registry.handlers.add(new DebugCommand(1));
        registry.handlers.add(new DebugCommand(10));
        registry.handlers.add(new DebugCommand(0));
        registry.handlers.add(new DebugCommand(3));
        registry.handlers.add(new DebugCommand(2));
        registry.handlers.add(new DebugCommand(17));
        registry.handlers.add(new DebugCommand(18));
        registry.handlers.add(new DebugCommand(4));
        registry.handlers.add(new DebugCommand(16));
        registry.handlers.add(new DebugCommand(24));
        registry.handlers.add(new DebugCommand(25));
        registry.handlers.add(new DebugCommand(26));
        registry.handlers.add(new DebugCommand(23));
        registry.handlers.add(new DebugCommand(6));
        registry.handlers.add(new DebugCommand(13));
        registry.handlers.add(new DebugCommand(14));
        registry.handlers.add(new DebugCommand(12));
        registry.handlers.add(new DebugCommand(20));
        registry.handlers.add(new DebugCommand(21));
        registry.handlers.add(new DebugCommand(7));
        registry.handlers.add(new DebugCommand(8));
        registry.handlers.add(new DebugCommand(9));
        registry.handlers.add(new DebugCommand(11));
        registry.handlers.add(new DebugCommand(22));
        // A type whose commandNames is null adds nothing. A type with three names adds three
        // handlers, and a name listed by two types gets a handler for each of them.
        for (MessageType type : MessageType.entries) {
            String[] names = type.commandNames;
            if (names != null) {
                for (String name : names) {
                    if (type == MessageType.WHISPER) {
                        registry.handlers.add(new DebugCommand(name));
                    } else {
                        registry.handlers.add(new ConfirmCommand(type, name));
                    }
                }
            }
        }
        INSTANCE = registry;
    }
}
