/*
 * Runnable that carries one of two queued actions, picked by which constructor built it. The rule
 * constructor sends a HeaderWriter packet for the attributes, places the entity and its parent,
 * loads the parent's state into its listeners, clears the entity's model and queues moves on the
 * parent. The HUD constructor either sends a facing packet, when a confirm dialog is already open,
 * or opens a timed dialog whose text is formatted from the two strings.
 */
package app.core;

public final class DeferredAction2 implements Runnable {
    public final byte index;
    public final Object owner;
    public final Object subject;
    public final Object extra;
    /**
     * The kind value decides how run casts owner, subject and extra: 0 reads them as rule,
     * attributes and entity, and 1 reads them as HUD and two strings.
     */
    public final int kind;

    public DeferredAction2(MainHud hud, byte index, String first, String second) {
        this.kind = 1;
        this.owner = hud;
        this.index = index;
        this.subject = first;
        this.extra = second;
    }

    public DeferredAction2(TileSelectionRule rule, GlyphAttributes attributes, byte index, BaseEntity2 entity) {
        this.kind = 0;
        this.owner = rule;
        this.subject = attributes;
        this.index = index;
        this.extra = entity;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                GlyphAttributes attributes = (GlyphAttributes) this.subject;
                AppState.licenseState.connection.sendPacket(new HeaderWriter(attributes, false, false));
                TileSelectionRule rule = (TileSelectionRule) this.owner;
                GlyphAttributes parentState;
                short first;
                short second;
                byte targetIndex;
                // Only slot 0 with index 1, and only when the server flag is set, uses fixed
                // spots: 15,7 for the entity and 15,8 for the parent.
                if (rule.slot == 0 && this.index == 1 && AppState.licenseState.serverConfig.checkFlag((byte) 2, (short) 1526)) {
                    BaseEntity2 entity = (BaseEntity2) this.extra;
                    entity.stateData.setPosition(false, (short) 15, (short) 7, (byte) 0, this.index);
                    parentState = entity.parent.stateData;
                    first = 15;
                    second = 8;
                    targetIndex = this.index;
                } else {
                    BaseEntity2 entity = (BaseEntity2) this.extra;
                    GlyphAttributes ownState = entity.stateData;
                    short[][][] paramTable = AnimatedScreen.paramTable;
                    byte ownIndex = this.index;
                    // The table is indexed by slot and then by index. The entity and its parent
                    // read the same row, so here they get the same two coordinates.
                    short[] ownParams = paramTable[rule.slot][ownIndex];
                    ownState.setPosition(false, ownParams[0], ownParams[1], (byte) 0, ownIndex);
                    parentState = entity.parent.stateData;
                    targetIndex = this.index;
                    short[] parentParams = paramTable[rule.slot][targetIndex];
                    first = parentParams[0];
                    second = parentParams[1];
                }

                parentState.setPosition(false, first, second, (byte) 0, targetIndex);
                BaseEntity2 entity = (BaseEntity2) this.extra;
                BaseEntity2 parent = entity.parent;
                parent.listenerSet.loadState(parent.stateData);
                entity.listenerSet.attachModel(null, false);
                entity.parent.listenerSet.queueMoves(AnimationType.TYPE_181);
                return;
            }
            default: {
                MainHud hud = (MainHud) this.owner;
                // An open confirm dialog means no second one is stacked; a facing packet is sent
                // instead.
                if (hud.confirmDialog != null) {
                    AppState.licenseState.sendFacing(this.index, Kind.THIRD.code);
                } else {
                    String[] args = new String[]{(String) this.subject, (String) this.extra};
                    CountdownDialog dialog = new TimedEntry4(hud, this.index);
                    String text = Strings2.format(2203, args);
                    dialog.messageView.setText3(text);
                    // Once stored, the dialog makes later runs take the facing branch until
                    // confirmDialog is cleared again, as ScoreboardDialog does on its close key.
                    hud.confirmDialog = dialog;
                    hud.addChild(dialog);
                }
                return;
            }
        }
    }
}
