/*
 * Builds a new object on each get call, picking its type by the index fixed at construction.
 * Indexes 0 to 27 each map to one class, and any other value, negative ones included, falls to the
 * default branch and yields a ViewModelY. Only the ByteIntUpdater at 10 and the StateReader at 17
 * are handed the shared DefaultValue instance before they are returned.
 */
package app.core;

public final class ObjectFactory implements ObjectSupplier {

    /**
     * Copied from the constructor's mode argument with no range check, so 28 or -1 both produce a
     * ViewModelY.
     */
    public final int index;

    public ObjectFactory(int mode) {
        this.index = mode;
    }

    @Override
    public final Object get() {
        // Read once up front, although only cases 10 and 17 use it.
        DefaultValue defaults = DefaultValue.INSTANCE;
        switch (index) {
            case 0:
                return new ActionPacket3();
            case 1:
                return new FrameState();
            case 2:
                return new FrameDataReader();
            case 3:
                return new MapTileUpdate();
            case 4:
                return new PlayerInfoPacket();
            case 5:
                return new RecordPacket2();
            case 6:
                return new MonsterTieringStats();
            case 7:
                return new EntryListPacket();
            case 8:
                return new GroupRecord();
            case 9:
                return new LabelledItemsData();
            case 10: {
                ByteIntUpdater updater = new ByteIntUpdater();
                // Set by field assignment, so the updater holds the same shared instance as any
                // StateReader built here.
                updater.defaults = defaults;
                return updater;
            }
            case 11:
                return new PickerBinder();
            case 12:
                return new StatefulHandler();
            case 13:
                return new ModeReader();
            case 14:
                return new RuleLoader();
            case 15: {
                SceneLoader loader = new SceneLoader();
                // Cleared before return, so the loader leaves with no pending value whatever its
                // constructor set.
                loader.pending = null;
                return loader;
            }
            case 16:
                return new StateLoader();
            case 17: {
                StateReader reader = new StateReader();
                reader.defaults = defaults;
                return reader;
            }
            case 18:
                return new ParticleSystemData();
            case 19:
                return new ToggleStateHolder();
            case 20:
                return new ColumnTable();
            case 21:
                return new SlotTable();
            case 22:
                return new SessionSlot();
            case 23:
                return new SetLayersPacket();
            case 24:
                return new TimedMessageAction();
            case 25:
                return new ViewModelA();
            case 26:
                return new ViewModelH();
            case 27:
                return new ViewModelR();
            default:
                return new ViewModelY();
        }
    }
}
