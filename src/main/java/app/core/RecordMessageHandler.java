/*
 * Record of kind 55. When applied, it sets the target's unit id from kind3 and shows a
 * TEXT_HIGHLIGHT message with the target's name and the name of the item found by recordId. It
 * then queues a FinalizeTask holding the target, its slot panel and a StageOneScene5 for the
 * target.
 */
package app.core;

public final class RecordMessageHandler extends TaggedRecord2 implements BatchDrawer {

    public final short recordId;

    public RecordMessageHandler(short recordId, short kind) {
        super(kind);
        this.recordId = recordId;
    }

    @Override
    public final void applyRenderState(BattleUnit source, BattleUnit target, boolean flagA, boolean flagB, short cellIndex, boolean flagC, BattleScreen2 view, FlagSet flags) {
        GameItem item = ItemRegistry2.INSTANCE.getOrCreate(recordId);
        target.setUnitId(this.kind3);
        TextStyle2 style = TextStyle2.TEXT_HIGHLIGHT;
        // Message id 908 is adjusted by the battle for the target before the text is built.
        int stringID = view.battle.adjustForTile(908, target);
        String msg = Strings2.romText((byte) 2, style, 14, stringID, new String[]{target.getName(), Strings2.get(item.nameId)});
        view.showMessage(msg);

        byte sp = target.positionIndex;
        BasePanel targetPanel = view.getSlotAt(target.teamIndex, sp);
        StageOneScene5 scene = new StageOneScene5(target);
        scene.setSource(target);
        FinalizeTask animation = new FinalizeTask(target, targetPanel, scene);
        view.enqueue(animation);
    }

    @Override
    public final byte getKind() {
        return 55;
    }
}
