/*
 * Runs one of two deferred actions chosen by kind. Kind 0 maps the code byte to an animation type
 * and queues it twice, followed by TYPE_180, on the context entity, then queues TYPE_180 on the
 * entity's parent. Any other kind replaces the owning screen's track with one built from an
 * archive entry, stamps its start time from the clock, copies the slot layer's translation into
 * the screen transform and attaches the screen's batch to the entity.
 */
package app.core;

public final class DispatchTask31 extends ScheduledTask2 {
    public final int kind;
    public final TileSelectionRule state;
    public final byte code;
    public final BaseEntity2 context;

    public DispatchTask31(TileSelectionRule menuItemData, byte b, BaseEntity2 baseEntity2, int i) {
        this.kind = i;
        this.state = menuItemData;
        this.code = b;
        this.context = baseEntity2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        BaseEntity2 baseEntity2 = this.context;
        int i2 = 1;
        AnimationType typeCode = null;
        byte b = this.code;
        switch (i) {
            case 0:
                // Code 0 gives TYPE_188, 2 gives TYPE_189, 3 gives TYPE_190, and any other code
                // gives TYPE_187.
                if (b != 0) {
                    if (b != 2) {
                        typeCode = b != 3 ? AnimationType.TYPE_187 : AnimationType.TYPE_190;
                    } else {
                        typeCode = AnimationType.TYPE_189;
                    }
                } else {
                    typeCode = AnimationType.TYPE_188;
                }
                baseEntity2.listenerSet.queueMoves(typeCode, typeCode, AnimationType.TYPE_180);
                baseEntity2.parent.listenerSet.queueMoves(AnimationType.TYPE_180);
                return;
            default:
                TileSelectionRule menuItemData = this.state;
                AnimatedScreen animatedScreen = menuItemData.owner;
                ModelCache2 dispatcher2 = ModelCache2.getInstance();
                byte b2 = AnimatedScreen.sideTable[menuItemData.slot][b];
                // i2 stays 1 only when the slot is 0, the code is 1 and the server config flag
                // check passes; then archive entry 21 feeds a ScalingCurve instead of the
                // side-table entry feeding a PrefixSumBuffer.
                if (menuItemData.slot != 0 || b != 1 || !AppState.licenseState.serverConfig.checkFlag((byte) 2, (short) 1526)) {
                    i2 = 0;
                }
                dispatcher2.getClass();
                animatedScreen.track = i2 != 0 ? new ScalingCurve(dispatcher2.archive.getEntry(21)) : new PrefixSumBuffer(dispatcher2.archive.getEntry(b2));
                long j = Clock2.now;
                AnimatedScreen animatedScreen2 = menuItemData.owner;
                animatedScreen2.startTime = j;
                animatedScreen2.layers[menuItemData.slot].matrix.getTranslation(animatedScreen2.transform);
                baseEntity2.listenerSet.attachModel(animatedScreen2.batch, false);
                return;
        }
    }
}
