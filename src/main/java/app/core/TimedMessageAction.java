/*
 * Message that readFields decodes into a session key and a pending TimedState, and that apply
 * attaches to the session. If no entry exists for the key, apply looks up a matching instance and
 * creates one, then posts a HUD task and adds a ticker entry that counts down or, when untimed,
 * uses -1. If the session is missing or the key matches nothing, it stops early.
 */
package app.core;

import java.util.Optional;
import java.util.stream.Stream;

public final class TimedMessageAction extends Message2 {

    public TimeSpan sessionKey;
    public TimedState pendingState;

    @Override
    public final void readFields() {
        sessionKey = readTimeSpan();
        // Reads follow the message layout: key, int id, flag byte (1 means timed), one ignored
        // byte, int expiry.
        int msgId = buffer.getInt();
        boolean timed = readUnsignedByte() == 1;
        buffer.get();
        int expiresAt = buffer.getInt();
        TimedState state = new TimedState();
        state.messageId = msgId;
        state.timed = timed;
        state.expiresAt = expiresAt;
        this.pendingState = state;
    }

    @Override
    public final void apply() {
        GameSession session = getSession();
        if (session == null) return;
        TimeSpan key = sessionKey;
        TimedState newState = pendingState;
        int msgId;
        boolean timed;
        long remaining;
        ResourceRef target;
        // The lookup and the possible insert share one lock on entries, so two messages cannot
        // both create a reference for the same key.
        synchronized (session.entries) {
            target = (ResourceRef) session.entries.get(key);
            if (target != null) {
                target.target = newState;
            } else {
                // The LOOSE group is searched before ACTIVE, and the first match wins.
                Optional found = Stream.of(new Flags[]{Flags.LOOSE, Flags.ACTIVE})
                        .map(new FunctionDispatcher(6, session)).filter(new FilterPredicate3(24))
                        .map(new FunctionDispatcher(7, key)).filter(new FilterPredicate3(25)).findFirst();
                if (!found.isPresent()) {
                    // An unknown key ends apply here, before any HUD post or ticker entry.
                    GameSession.LOG.error("Unable to find {}", key);
                    return;
                } else {
                    target = new ResourceRef((PokemonInstance) found.get(), newState);
                    session.entries.put(key, target);
                }
            }
        }
        MainHud instance = MainHud.instance;
        if (instance != null) {
            ServiceRegistry2.soundPool.post(new ActionTask13(instance, 6));
        }
        // The ticker message id depends only on the species: 492 gives 1004, and all others give
        // 1003.
        msgId = target.source.stats.speciesId == 492 ? 1004 : 1003;
        timed = newState.timed;
        // expiresAt is treated as seconds since the epoch; for example, expiresAt 1000 at a
        // current time of 940 seconds leaves 60.
        remaining = newState.expiresAt - System.currentTimeMillis() / 1000L;
        if (timed) {
            session.ticker.addEntry((int) remaining, "", (short) msgId);
        } else {
            // Untimed states add the entry with -1 in place of a remaining time.
            session.ticker.addEntry(-1, "", (short) msgId);
        }
    }
}
