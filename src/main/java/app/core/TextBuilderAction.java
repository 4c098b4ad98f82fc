/*
 * A battle render node. When applied, it looks up the player state for its typeCode and shows a
 * ROM text message with that module's title, using one of two entries chosen by isPrimary. It then
 * queues a TaskAction carrying the same flag, and getKind always reports -16.
 */
package app.core;

public final class TextBuilderAction extends FlaggedNode
    implements BatchDrawer
{

    public TextBuilderAction(byte byte0, boolean flag)
    {
        typeCode = byte0;
        isPrimary = flag;
    }

    @Override
    public final void applyRenderState(BattleUnit source, BattleUnit target, boolean visible, boolean selected, short depth, boolean animated, BattleScreen2 session, FlagSet frame)
    {
        Module bm = session.battle.getPlayerState(typeCode);
        boolean flag4 = isPrimary;
        session.showMessage(flag4 ? Strings2.romText((byte)2, TextStyle2.STANDARD, 15, 38, new String[] {
            bm.getTitle()
        }) : Strings2.romText((byte)2, TextStyle2.STANDARD, 15, 40, new String[] {
            bm.getTitle()
        }));
        // The message is shown before the follow-up task is queued.
        session.enqueue(new TaskAction(this, session, flag4));
    }

    @Override
    public final byte getKind()
    {
        return -16;
    }

    public final byte typeCode;
    public final boolean isPrimary;
}
