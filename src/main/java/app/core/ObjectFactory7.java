/*
 * Creates a new object of one of twenty-nine message, task and state types, chosen by the type id
 * fixed at construction. Ids 0 to 28 map to fixed classes, and a few of them get one field preset.
 * Any other id yields a fresh ObjectState. Each call to get builds a new instance, so no object is
 * shared between callers.
 */
package app.core;

import java.util.HashMap;

public final class ObjectFactory7 implements ObjectSupplier {
    public final int typeId;

    public ObjectFactory7(int typeId) {
        this.typeId = typeId;
    }

    @Override
    public final Object get() {
        // Example: id 8 returns a MapHolder whose map is a new empty HashMap, while id 29 or -1
        // falls through to ObjectState.
        switch (typeId) {
            case 0: return new BattleTargetTask();
            case 1: return new SpriteUpdatePacket();
            case 2: return new EntityStateSync();
            case 3: return new ControlFrame();
            case 4: return new SetStatePacket();
            case 5: return new SettingsEntry();
            case 6: {
                GameNotificationTask gameNotificationTask = new GameNotificationTask();
                // The message starts as an empty string rather than null.
                gameNotificationTask.message = "";
                return gameNotificationTask;
            }
            case 7: return new BinaryMessage();
            case 8: {
                MapHolder mapHolder = new MapHolder();
                mapHolder.map = new HashMap();
                return mapHolder;
            }
            case 9: {
                ArrayPayloadReader bufferedRandomAccessStream = new ArrayPayloadReader();
                // Every new reader starts with timeout -1.
                bufferedRandomAccessStream.timeout = -1;
                return bufferedRandomAccessStream;
            }
            case 10: return new SetTargetCommand();
            case 11: return new Message200();
            case 12: return new StateLogger();
            case 13: return new BattleLoader();
            case 14: return new LayoutSnapshot();
            case 15: return new ControlHolder();
            case 16: return new ProfileSwapper();
            case 17: return new ArrayLoadCommand();
            case 18: return new NetMessage();
            case 19: return new ShortValueTable();
            case 20: return new SessionUpdater();
            case 21: return new LevelEnterState();
            case 22: return new NotificationState();
            case 23: return new ProgressDialogTask();
            case 24: return new RecordHolder();
            case 25: {
                CountdownAction countdownAction = new CountdownAction();
                // The key starts at TimeSpan.ZERO instead of null.
                countdownAction.key = TimeSpan.ZERO;
                return countdownAction;
            }
            case 26: return new Message218();
            case 27: return new ChipStateSaver();
            case 28: return new BitmaskUpdateTask();
        }
        return new ObjectState();
    }
}
