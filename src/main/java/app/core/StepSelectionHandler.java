/*
 * Handles a byte choice from a selection dialog: a choice past the last option only removes the
 * dialog, while any other picks an entry, holds ActionScheduler for five seconds, removes the
 * dialog and asks the game session to act on the target's slot with the entry's tag type.
 */
package app.core;

import java.time.Instant;

import java.util.ArrayList;
import java.util.List;

public final class StepSelectionHandler implements ByteConsumer {

    public final List entries;
    public final StringTableEntry session;
    public final AbstractTask2 listener;
    public final ItemEntry target;
    public final TimeSpan channel;
    public final byte flags;

    @Override
    public final void accept(final byte choice) {
        final TimeSpan channel = this.channel;
        final byte flags = this.flags;
        // Choices are one-based: with 3 entries, choice 2 picks entries[1], choice 4 (i == 3)
        // reuses the last entry and also turns on auto-replenish, and choice 5 or more only closes
        // the dialog.
        final int i = choice - 1;
        if (i > entries.size()) {
            ((ByteObjectMap) StringTable.INSTANCE.buckets[10].first).getValue(session.key);

            AppState.renderer.removeEntity(listener);
        } else {
            ActionScheduler.nextAllowed = Instant.now().plusSeconds(5);
            final TypedByteEntry entry;
            if (i == entries.size()) {
                DateFormats.autoReplenishPpItems = true;
                ClientSettings.dirty = true;
                entry = (TypedByteEntry) entries.get(entries.size() - 1);
                AppState.licenseState.notifyGame(Strings2.format(8605, Strings2.get(8603)));
            } else {
                entry = (TypedByteEntry) entries.get(i);
            }
            AppState.renderer.removeEntity(listener);
            final GameSession licenseState = AppState.licenseState;
            final SlotInfo source = target.source;
            licenseState.performAction(source.slot, source.timeSpan, channel, (short) entry.tagType, flags, (byte) 1, false);

            ((ByteObjectMap) StringTable.INSTANCE.buckets[10].first).getValue(session.key);
        }
    }

    public StepSelectionHandler(final ArrayList entries, final StringTableEntry session, final DialogView dialog, final ItemEntry target, final TimeSpan channel, final byte flags) {
        this.entries = entries;
        this.session = session;
        this.listener = dialog;
        this.target = target;
        this.channel = channel;
        this.flags = flags;
    }
}
