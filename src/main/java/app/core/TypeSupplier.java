/*
 * Creates a new message or helper object for a fixed typeId from 0 to 28; any other id yields an
 * ActionMessage. Several cases set fields to starting values: TimeSpan.ZERO for time fields, -1
 * for numeric fields, the shared empty arrays from BufferChecks, empty strings and nulls. Each
 * get() returns a new object.
 */
package app.core;

public final class TypeSupplier implements ObjectSupplier {
    public final int typeId;

    public TypeSupplier(int typeId) {
        this.typeId = typeId;
    }

    @Override
    public final Object get() {
        // Read once per call; every object built receives these same static instances, not copies.
        byte[] emptyBytes = BufferChecks.emptyBytes;
        short[] emptyShorts = BufferChecks.emptyShorts;
        TimeSpan zero = TimeSpan.ZERO;
        switch (typeId) {
            case 0: {
                PlayerMovementMessage r = new PlayerMovementMessage();
                // Uses -1 as the starting value, as mode, value, animFrame, variant, moveSpeed and
                // extraValue do in the cases below.
                r.key = zero;
                r.actionParam = -1;
                return r;
            }
            case 1: return new ArrayReader();
            case 2: {
                RecordPacket r = new RecordPacket();
                r.level = 0;
                r.name = "0.0.0.0";
                r.label = "";
                r.description = "";
                r.title = "";
                // A zero-length array rather than null lets callers iterate entries without a null
                // check.
                r.entries = new RecordEntry[0];
                return r;
            }
            case 3: {
                var r = new TimestampPacket();
                r.timestamp = zero;
                return r;
            }
            case 4: {
                var r = new DurationPacket();
                r.duration = zero;
                return r;
            }
            case 5: return new StatusPacket();
            case 6: {
                var r = new MapData();
                r.tileMap = null;
                r.extraValue = -1;
                // tileMap starts null, but each object gets its own new ShortShortMap, so the map
                // is not shared between instances.
                r.context = new ShortShortMap();
                return r;
            }
            case 7: {
                var r = new ReferencePacket();
                r.reference = null;
                return r;
            }
            case 8: return new TextureDataLoader();
            case 9: return new BinaryAsset();
            case 10: return new MapSyncPacket();
            case 11: {
                var r = new ModerationNoticePacket();
                r.sender = zero;
                return r;
            }
            case 12: return new StateRecorder();
            case 13: return new NoticePacket();
            case 14: return new StreamBufferWriter();
            case 15: return new MinimizedSharedState();
            case 16: return new PlayerListSync();
            case 17: return new PositionPacket();
            case 18: return new SettingsPacket();
            case 19: return new QueryPacket();
            case 20: return new StateSyncTask();
            case 21: return new RequestPacket();
            case 22: return new ToggleSetting();
            case 23: {
                var r = new DataBlockPacket();
                r.header = zero;
                r.mode = -1;
                r.sizes = emptyShorts;
                r.data = emptyBytes;
                r.value = -1;
                return r;
            }
            case 24: return new ActionPacket();
            case 25: return new ShortSettingLoader();
            case 26: return new EffectUpdatePacket();
            case 27: return new SavedByteState();
            case 28: {
                // Starts with every flag false, the numeric fields at -1, scale at 1.0 and both
                // data fields null; tileIds and tileTypes get the shared empty arrays.
                var r = new EntityUpdate();
                r.animFrame = -1;
                r.variant = -1;
                r.solid = false;
                r.ghost = false;
                r.hidden = false;
                r.visible = false;
                r.highlighted = false;
                r.pinned = false;
                r.moveSpeed = -1;
                r.pathData = null;
                r.tileIds = emptyShorts;
                r.tileTypes = emptyBytes;
                r.scale = 1.0f;
                r.extraData = null;
                return r;
            }
        }
        // Reached for typeId 29 and above and for negative ids, since no case returns for them.
        return new ActionMessage();
    }
}
