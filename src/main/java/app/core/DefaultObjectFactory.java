/*
 * Maps the integer kind fixed at construction to a newly built default record, and each get() call
 * returns a new instance. Most kinds yield an EmptyRecord, and a few yield record types with
 * preset fields. Any kind outside 0 to 28, including negative values, falls to the default branch
 * and yields a ToggleRecord with enabled set to true.
 */
package app.core;

/**
 * Creates a fresh default object for the configured kind.
 */
public final class DefaultObjectFactory implements ObjectSupplier {
    /**
     * Read on every get() call to pick the branch. Because it is final, a factory always produces
     * the same record type.
     */
    public final int kind;

    public DefaultObjectFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object get() {
        // The same TimeSpan.ZERO reference is assigned to the id fields of kinds 2 and 13. Those
        // records do not get their own TimeSpan objects.
        TimeSpan none = TimeSpan.ZERO;
        switch (kind) {
            case 0:
                return new EmptyRecord();
            case 1:
                return new EmptyRecord();
            case 2:
                {
                    OwnedRecord record = new OwnedRecord();
                    // Kind 2 is the only OwnedRecord branch, and its owner starts at the zero
                    // span.
                    record.ownerId = none;
                    return record;
                }
            case 3:
                return new EmptyRecord();
            case 4:
                return new EmptyRecord();
            case 5:
                return new EmptyRecord();
            case 6:
                return new EmptyRecord();
            case 7:
                return new EmptyRecord();
            case 8:
                return new EmptyRecord();
            case 9:
                return new EmptyRecord();
            case 10:
                return new EmptyRecord();
            case 11:
                return new EmptyRecord();
            case 12:
                return new EmptyRecord();
            case 13:
                {
                    LinkRequestRecord record = new LinkRequestRecord();
                    record.sourceId = none;
                    // A link request starts in LinkState.INITIAL, with both endpoint ids at the
                    // zero span.
                    record.state = LinkState.INITIAL;
                    record.targetId = none;
                    record.text = "";
                    return record;
                }
            case 14:
                return new EmptyRecord();
            case 15:
                return new EmptyRecord();
            case 16:
                return new EmptyRecord();
            case 17:
                return new ListRecord();
            case 18:
                return new ValueRecord();
            case 19:
                return new PairRecord();
            case 20:
                return new CountRecord();
            case 21:
                return new TextRecord();
            case 22:
                {
                    ChannelSetting setting = new ChannelSetting();
                    // Kind 22 always yields the GAME_NOTIFICATIONS channel, switched off.
                    setting.channel = MessageType.GAME_NOTIFICATIONS;
                    setting.enabled = false;
                    return setting;
                }
            case 23:
                return new FlagsRecord();
            case 24:
                return new StateRecord();
            case 25:
                return new OptionsRecord();
            case 26:
                {
                    CachedValue cached = new CachedValue();
                    // A cached value starts with no key or value and is flagged stale, so it
                    // counts as needing a refresh from the start.
                    cached.key = null;
                    cached.value = null;
                    cached.stale = true;
                    return cached;
                }
            case 27:
                return new SettingsRecord();
            case 28:
                return new ProgressRecord();
            // Catches every kind not listed above. For example, kind 29 or kind -1 both return a
            // ToggleRecord that is already enabled.
            default:
                {
                    ToggleRecord record = new ToggleRecord();
                    record.enabled = true;
                    return record;
                }
        }
    }
}
