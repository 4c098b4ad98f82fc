/*
 * Turns one player slot's battle event into a localized message. applyRenderState picks a string
 * by mode and names either the slot's player or the target. When sendAsPacket is set, it shows the
 * text as a message and, for some modes, enqueues a TransitionOp wrapping a packet handle.
 * Otherwise it shows the text as a notice. isBlocked makes a sending line blocking, and getKind
 * reports kind 28.
 */
package app.core;

public final class StatLine extends FlaggedNode implements BatchDrawer {
    public final byte slotIndex;
    public final byte mode;
    public final boolean sendAsPacket;

    public StatLine(byte slotIndex, byte mode, boolean sendAsPacket) {
        this.slotIndex = slotIndex;
        this.mode = mode;
        this.sendAsPacket = sendAsPacket;
    }

    @Override
    public final void applyRenderState(
            BattleUnit source,
            BattleUnit target,
            boolean flagA,
            boolean flagB,
            short value,
            boolean flagC,
            BattleScreen2 screen,
            FlagSet flags
    ) {
        String title = "";
        // The player's title stays empty when getPlayerState returns null. It is used only as the
        // fallback name in the target-based modes.
        Module state = screen.battle.getPlayerState(this.slotIndex);
        if (state != null) {
            title = state.getTitle();
        }

        String message = "";
        // Modes 0, 1, 3, 4, 8, 10, 12 and 13 call Strings2.format with argument 15 and a
        // slot-adjusted id. Modes 2, 5, 9 and 11 call romText with argument 14, a tile-adjusted id
        // and a name. Any other mode, such as 6 or 7, leaves the message empty, yet it is still
        // shown or noticed below.
        switch (this.mode) {
            case 0:
                message =
                        Strings2.format(
                                TextStyle2.PLAIN,
                                15,
                                screen.battle.adjustForPlayer(this.slotIndex, 132));
                break;
            case 1:
                message =
                        Strings2.format(
                                TextStyle2.PLAIN,
                                15,
                                screen.battle.adjustForPlayer(this.slotIndex, 134));
                break;
            case 2:
                {
                    // With a null target the player title is used instead. For example, mode 2
                    // without a target still produces a message naming the slot's player.
                    String targetTitle = target != null ? target.getName() : title;
                    message =
                            Strings2.romText(
                                    (byte) 2,
                                    TextStyle2.PLAIN,
                                    14,
                                    screen.battle.adjustForTile(839, target),
                                    targetTitle);
                    break;
                }
            case 3:
                message =
                        Strings2.format(
                                TextStyle2.PLAIN,
                                15,
                                screen.battle.adjustForPlayer(this.slotIndex, 136));
                break;
            case 4:
                message =
                        Strings2.format(
                                TextStyle2.PLAIN,
                                15,
                                screen.battle.adjustForPlayer(this.slotIndex, 138));
                break;
            case 5:
                {
                    String targetTitle = target != null ? target.getName() : title;
                    message =
                            Strings2.romText(
                                    (byte) 2,
                                    TextStyle2.PLAIN,
                                    14,
                                    screen.battle.adjustForTile(842, target),
                                    targetTitle);
                    break;
                }
            case 8:
                message =
                        Strings2.format(
                                TextStyle2.PLAIN,
                                15,
                                screen.battle.adjustForPlayer(this.slotIndex, 160));
                break;
            case 9:
                {
                    String targetTitle = target != null ? target.getName() : title;
                    message =
                            Strings2.romText(
                                    (byte) 2,
                                    TextStyle2.PLAIN,
                                    14,
                                    screen.battle.adjustForTile(797, target),
                                    targetTitle);
                    break;
                }
            case 10:
                message =
                        Strings2.format(
                                TextStyle2.PLAIN,
                                15,
                                screen.battle.adjustForPlayer(this.slotIndex, 162));
                break;
            case 11:
                {
                    String targetTitle = target != null ? target.getName() : title;
                    message =
                            Strings2.romText(
                                    (byte) 2,
                                    TextStyle2.PLAIN,
                                    14,
                                    screen.battle.adjustForTile(800, target),
                                    targetTitle);
                    break;
                }
            case 12:
                message =
                        Strings2.format(
                                TextStyle2.PLAIN,
                                15,
                                screen.battle.adjustForPlayer(this.slotIndex, 144));
                break;
            case 13:
                message =
                        Strings2.format(
                                TextStyle2.PLAIN,
                                15,
                                screen.battle.adjustForPlayer(this.slotIndex, 146));
                break;
            default:
                break;
        }

        // The message is shown before the operation is chosen. So in packet mode, modes without a
        // packet, such as 1 or 2, still display the text and then return without enqueuing.
        if (this.sendAsPacket) {
            screen.showMessage(message);
            TransitionOp op;
            switch (this.mode) {
                case 0:
                    // Each enqueuing mode passes its own packet id and the target to
                    // PacketRegistry2.instance.handle, and wraps the result in a TransitionOp with
                    // first argument 0. Only modes 0, 3, 8, 10 and 12 reach enqueue.
                    op = new TransitionOp((byte) 0, PacketRegistry2.instance.handle((short) 219, target));
                    break;
                case 3:
                    op = new TransitionOp((byte) 0, PacketRegistry2.instance.handle((short) 54, target));
                    break;
                case 8:
                    op = new TransitionOp((byte) 0, PacketRegistry2.instance.handle((short) 469, target));
                    break;
                case 10:
                    op = new TransitionOp((byte) 0, PacketRegistry2.instance.handle((short) 501, target));
                    break;
                case 12:
                    op = new TransitionOp((byte) 0, PacketRegistry2.instance.handle((short) 381, target));
                    break;
                default:
                    return;
            }
            screen.enqueue(op);
        } else {
            // Without sendAsPacket, every mode goes through showNotice and nothing is enqueued.
            screen.showNotice(message);
        }
    }

    @Override
    public final boolean isBlocked() {
        // A line that sends always blocks. Otherwise the inherited rule decides.
        return this.sendAsPacket ? true : super.isBlocked();
    }

    @Override
    public final byte getKind() {
        return (byte) 28;
    }
}
