/*
 * Supplier that creates a new instance of one of thirty classes, chosen by kind, on every get
 * call. No instance is cached or reused. Cases 3, 4, 15, 16 and 25 set their key field to
 * TimeSpan.ZERO before returning, and case 24 sets its mail field to null.
 */
package app.core;

public final class ObjectFactory9 implements ObjectSupplier {
    /**
     * Fixed at construction, so one factory always produces the same class.
     */
    public final int kind;

    public ObjectFactory9(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0: return new GuildInfoUpdate();
            case 1: return new SceneHolder();
            case 2: return new GuildSyncTask();
            case 3: MoveTargetsAction temp3 = new MoveTargetsAction();
                // The key starts as TimeSpan.ZERO rather than null. The same holds for the other
                // EMPTY assignments below.
                temp3.source = TimeSpan.ZERO;
                return temp3;
            case 4: GuildRequestCancel temp4 = new GuildRequestCancel();
                temp4.requestKey = TimeSpan.ZERO;
                return temp4;
            case 5: return new NotifyToggleTask();
            case 6: return new SessionScreen();
            case 7: return new NcEntryGroup();
            case 8: return new GuildLogPage();
            case 9: return new ListHolder();
            case 10: return new RecordStore();
            case 11: return new TimedRecordReader();
            case 12: return new StatusPacket2();
            case 13: return new SettingsPanel();
            case 14: return new EventQueue();
            case 15: SelectionUpdater2 temp15 = new SelectionUpdater2();
                temp15.sourceKey = TimeSpan.ZERO;
                return temp15;
            case 16: KeyedMessage temp16 = new KeyedMessage();
                temp16.key = TimeSpan.ZERO;
                return temp16;
            case 17: return new AuthStage();
            case 18: return new AvatarPartMessage();
            case 19: return new SnapshotSyncTask();
            case 20: return new ConfigStore();
            case 21: return new MailSendResult();
            case 22: return new TableRecord();
            case 23: return new ReadStateTask();
            case 24: MailReadBuilder temp24 = new MailReadBuilder();
                // The only case that sets a field to null explicitly instead of to TimeSpan.ZERO.
                temp24.mail = null;
                return temp24;
            case 25: KeyedValueReader temp25 = new KeyedValueReader();
                temp25.key = TimeSpan.ZERO;
                return temp25;
            case 26: return new SegmentFlagReset();
            case 27: return new DataBlock();
            case 28: return new ItemListPacket();
            // Any kind outside 0–28 yields a OpenBrokerMessage.
            default: return new OpenBrokerMessage();
        }
    }
}
