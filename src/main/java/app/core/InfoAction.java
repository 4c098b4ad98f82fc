/*
 * Carries one info entry for a team and applies it to the battle screen in one of two modes,
 * chosen by the constructor. In mode 0 the constructor checks that stat labels and per-position
 * value rows line up. applyRenderState then picks eligible units and builds a message, and
 * applyByteMasks applies each nonzero value before showing the message with a follow-up
 * ModInstaller. In mode 1 the info type selects an action on the active controller: a notice, plus
 * level changes, commands or queued effects. getKind and isBlocked answer differently per mode.
 */
package app.core;


import java.util.ArrayList;

import java.util.Arrays;
public final class InfoAction extends FlaggedNode implements BatchDrawer {

    /**
     * Kind codes returned by getKind: 17 for mode 0 and -17 (written -0x11) for mode 1.
     */
    private static final byte HEADER = 17;
    private static final byte INFO = -0x11;

    /** {@code 0} for per-stat info, {@code 1} for event info. */
    public final int mode;

    /**
     * Signed team selector. Mode 0 does nothing for 0 and otherwise picks its message by sign and
     * value. Mode 1 uses it to reach player state, tiles and adjustForPlayer.
     */
    public final byte teamIndex;

    /** Kind of info shown. */
    public final byte infoType;

    /** Per-unit stat values ({@code byte[][]}) or the event key ({@link TimeSpan}). */
    public final Object source;

    /** Stat labels, parallel with the columns of {@code source}. */
    public final Callback5[] slots;

    // ── constructors ──────────────────────────────────────────────────

    /**
     * Per-stat info.
     *
     * @param info       the info type constant
     * @param stats      the stat labels (drawn as columns)
     * @param team       the team index
     * @param infoValues one row of values per unit position, each as long as {@code stats}
     */
    public InfoAction(final byte info, final Callback5[] stats, final byte team, final byte[][] infoValues) {
        super();
        mode = 0;
        // A null label array throws a NullPointerException through throw null. An empty label
        // array or no rows throws a RuntimeException.
        if (ObjectUtils.areEqual(null, stats))
            throw null;
        if (stats.length < 1 || infoValues.length < 1)
            throw new RuntimeException();
        // Every row must hold one value per label. With 2 labels, rows {1, -1} and {0, 2} pass,
        // while a row of length 3 throws.
        for (final byte[] row : infoValues) {
            if (stats.length != row.length) throw new RuntimeException();
        }

        infoType = info;
        slots = stats;
        teamIndex = team;
        source = infoValues;
    }

    /**
     * Info about an event; not allowed for info type 33.
     */
    public InfoAction(final byte info, final byte team, final TimeSpan event) {
        super();
        mode = 1;
        // Type 33 needs labels, so it must use the four-argument constructor, which in turn
        // accepts only 33.
        if (info == 33)
            throw new IllegalArgumentException(StringConcat.of("Illegal constructor for info ", info));

        teamIndex = team;
        infoType = info;
        source = event;
        // With no labels, a type 32 entry built here reaches the label join in applyRenderState
        // and gets an empty string.
        slots = null;
    }

    /**
     * Info type 33 about an event, with stat labels.
     */
    public InfoAction(final byte info, final byte team, final TimeSpan event, final Callback5[] stats) {
        super();
        mode = 1;
        if (info != 33) throw new IllegalArgumentException(StringConcat.of("Illegal constructor for info ", info));

        teamIndex = team;
        infoType = info;
        source = event;
        slots = stats;
    }

    // ── rendering ─────────────────────────────────────────────────────

    @Override
    public boolean isBlocked() {
        // Event info of type 5 always blocks; mode 0 entries and other event types defer to
        // FlaggedNode.
        switch (mode) {

            case 1:
                return infoType == 5;

            default:
                return super.isBlocked();
        }
    }


    @Override
    public void applyRenderState( BattleUnit b0, BattleUnit b1, boolean bp0, boolean bp1, short strVar, boolean bp2,
            final BattleScreen2 ctx, final FlagSet animMask) {

        final byte type = infoType;

        switch (mode) {

            case 0:
                // Team 0 shows nothing. Otherwise infoType indexes ctx.battle.tiles, and those
                // units pass filterByLevel with 28. With no units left, the method returns before
                // any message.
                if (0 != teamIndex) {
                    final BattleUnit[] UGI = (BattleUnit[]) ConversionUtils.toTypedArray(3,
                            DuelUtils.filterByLevel(28, Arrays.stream(ctx.battle.tiles[type])));
                    if (UGI.length < 1)
                        return;

                    // Plain text is used when there is one label per entry of Callback5.VALUES;
                    // otherwise the labels are formatted into the message. The string id is chosen
                    // by team index: 1, 2, other positive, -2, -1, or any other value.
                    String print = slots.length == Callback5.VALUES.length
                            ? Strings2.get(
                                    ctx.battle.adjustForPlayer(type,
                                            teamIndex > 0
                                                    ? teamIndex == 1 ? 200545
                                                            : teamIndex == 2 ? 200547
                                                                    : 200549
                                                    : (teamIndex == -2 ? 200553 : teamIndex == -1 ? 200551 : 200555)
                                    )
                                )
                            : Strings2.format(
                                    ctx.battle.adjustForPlayer(type,
                                            teamIndex > 0
                                                    ? teamIndex == 1 ? 200533
                                                            : teamIndex == 2 ? 200535
                                                                    : 200537
                                                    : (teamIndex == -2 ? 200541 : teamIndex == -1 ? 200539 : 200543)
                                    ),
                                    slots.length > 1 ? Strings2.format(slots.length + 200456,
                                            (String[]) ConversionUtils.toTypedArray(4, Arrays.stream(slots)
                                                    .map(new DispatchFunction(5)))) : slots[0].toString()
                                );

                    // For example, team 2 with fewer labels than Callback5.VALUES uses template
                    // 200535 filled with the joined labels. Team -1 with a full label set uses
                    // plain string 200551. Either id first passes through adjustForPlayer.
                    applyByteMasks(ctx, UGI, print);
                }

                break;

            default:
                // Mode 1 acts only while AppState.activeController is set; otherwise nothing
                // happens.
                final TileGameState c = AppState.activeController;
                if (null != c) {

                    final PieceStats subj;
                    // Types 5 and 49 to 53 need no subject. Any other type looks up the tile
                    // holding the event key among the players, and returns silently when none is
                    // found.
                    switch (type) {
                        case 5:
                        case 49:
                        case 50:
                        case 51:
                        case 52:
                        case 53:
                            subj = null;
                            break;

                        default:
                            Session3 t = c.findTileInPlayers((TimeSpan) source);
                            if (null == t) return;
                            subj = t.current;
                    }

                    // This team's player state; types 0, 1, 3 and 4 write levels into its state
                    // map.
                    final Module ps = c.getPlayerState(teamIndex);
                    final KeyedByteStore m = ps.stateMap;

                    final ScreenBase gv = AppState.gameLoop.screen;

                    switch (type) {
                        case 16:
                            ctx.showNotice(Strings2.format(16807002, subj.getLabel()));
                            break;

                        case 17:
                            ctx.showNotice(Strings2.format(16807003, subj.getLabel()));
                            break;

                        case 18:
                            ctx.showNotice(Strings2.format(16807001, subj.getLabel()));
                            break;

                        // Type 0 shows its own notice and then falls into type 1, so both show the
                        // emphasized message, type 0 with string 168 and type 1 with 170. Both
                        // then set activeLevel to 127 and send command 519 for the team.
                        case 0:
                            ctx.showNotice(Strings2.format(16807004, subj.getLabel()));
                            // fall through
                        case 1:
                            ctx.showNotice(Strings2.format(TextStyle2.EMPHASIS, 15,
                                    ctx.battle.adjustForPlayer(teamIndex, type == 0 ? 168 : 170)
                                )
                            );

                            m.activeLevel = 127;
                            gv.onCommand(teamIndex, (short) 519);
                            break;

                        case 2: {
                            // Type 2 finds the unit of the subject's current trainer and collects
                            // units on the opposite team that pass filterByFlag with 2. Only if
                            // any are found does it queue a BurstEffectTemplate from the trainer
                            // unit with them as sources.
                            final BattleUnit bu2 = ctx.battle.findTileByKey(subj.info.currentTrainer);
                            ctx.showMessage(Strings2.format(16807005, bu2.getName()));

                            byte ot = TileGameState.invertByte(bu2.teamIndex);
                            final BattleUnit[] UGI = (BattleUnit[]) ConversionUtils.toTypedArray(7,
                                    DuelUtils.filterByFlag(2, Arrays.stream(ctx.battle.tiles[ot])));
                            if (UGI.length > 0) {
                                final Scene he = new BurstEffectTemplate(bu2);
                                he.setSources(UGI);
                                ctx.queueEvent(he);
                            }
                            break;
                        }

                        case 32:
                        case 33: {
                            // Labels are joined the same way as for per-stat info. A template id
                            // of slots.length + 200456 is used for several labels, so 3 labels
                            // give 200459. A single label uses its own text; type 32 comes with
                            // none (ValueDecoder2 -17 reads them for 33 only) and names none.
                            final String rip = slots == null ? "" : slots.length > 1
                                    ? Strings2.format(slots.length + 200456,
                                            (String[]) ConversionUtils.toTypedArray(8, Arrays.stream(slots)
                                                    .map(new DispatchFunction(7))))
                                    : slots[0].toString();

                            ctx.showNotice(Strings2.format(16807007, subj.getLabel(), rip));

                            break;
                        }

                        // Type 34 follows its notice with a queueDamage call on no unit with 1.5.
                        case 34:
                            ctx.showNotice(Strings2.format(16807010, subj.getLabel()));
                            ctx.queueDamage(null, 1.5F);
                            break;

                        // Types 3 and 4 set holdLevel to 127 or back to 0, and both send command
                        // -543; only type 3 shows a notice.
                        case 3:
                            ctx.showNotice(Strings2.get(16807006));

                            m.holdLevel = 127;
                            gv.onCommand(teamIndex, (short) -543);
                            break;

                        case 4:
                            m.holdLevel = 0;
                            gv.onCommand(teamIndex, (short) -543);
                            break;

                        // Type 5 labels the b1 argument instead of a looked-up subject.
                        case 5:
                            DuelUtils.setFormattedLabel(b1, 16807009, ctx);

                            break;

                        // Each of the two notices is followed by its own queueDamage call on no
                        // unit with 1.5.
                        case 49:
                            ctx.showNotice(Strings2.get(200492));

                            ctx.queueDamage(null, 1.5F);
                            ctx.showNotice(Strings2.get(200493));

                            ctx.queueDamage(null, 1.5F);
                            break;

                        case 50:
                            ctx.showNotice(Strings2.get(200494));

                            break;

                        case 51: {
                            ctx.showNotice(Strings2.get(200495));

                            final BattleUnit[] BUI = AppState.activeController.tiles[teamIndex];
                            int nat1 = BUI.length;
                            // Empty or fainted slots are skipped. Every other unit on the team
                            // gets the special-model flag, then a rebuilt model list and a new
                            // shadow model.
                            for (int i = 0; i < nat1; i++) {

                                final BattleUnit bu = BUI[i];
                                if (null == bu || bu.unitState.isFainted()) continue;

                                bu.hasSpecialModel = true;
                                bu.rebuildModelList();
                                bu.createShadowModel();
                            }
                            break;
                        }

                        case 52:
                            ctx.showMessage(Strings2.get(200496));

                            // Units of this team that pass filterByFlag with 3 go to the tooltip
                            // host as one UnitGroupAction.
                            AppState.gameLoop.screen.tooltipHost.queueEvent(
                                    new UnitGroupAction(
                                            (BattleUnit[]) ConversionUtils.toTypedArray(9,
                                                    DuelUtils.filterByFlag(3,
                                                            Arrays.stream(
                                                                    AppState.activeController.tiles[teamIndex])))
                                    )
                            );
                            break;

                        case 53: {
                            ctx.showMessage(Strings2.get(200497));

                            // Only the unit at position 1 of this team gets the three handled
                            // transitions, enqueued in the order 113, 115, 219. If that slot is
                            // empty, only the message is shown.
                            final BattleUnit bu = AppState.activeController.getTile(teamIndex, (byte) 1);
                            if (null != bu) {

                                AppState.gameLoop.screen.tooltipHost.enqueue(
                                        new TransitionOp((byte) 0, PacketRegistry2.instance.handle((short) 113, bu))
                                );

                                AppState.gameLoop.screen.tooltipHost.enqueue(
                                        new TransitionOp((byte) 0, PacketRegistry2.instance.handle((short) 115, bu))
                                );

                                AppState.gameLoop.screen.tooltipHost.enqueue(
                                        new TransitionOp((byte) 0, PacketRegistry2.instance.handle((short) 219, bu))
                                );
                            }
                            break;
                        }

                        default:
                            break;
                    }
                }

                break;
        }
    }

    /**
     * Only mode 0 returns HEADER; every event entry returns INFO.
     */
    @Override
    public byte getKind() {
        switch (mode) {

            case 0:
                return HEADER;

            default:
                return INFO;
        }
    }

    // ── internals ─────────────────────────────────────────────────────

    public void applyByteMasks( final BattleScreen2 ctx, final BattleUnit[] UGI, final String print) {

        // For each present, non-fainted unit, reads the value row at its position and applies
        // every nonzero entry with its matching label. Positive values list the unit in added and
        // negative ones in no, once per qualifying column. For example, row {2, 0, -1} puts the
        // unit once in each list and calls addTileVisibility with 2, then -1. The message is then
        // shown with a ModInstaller carrying both lists, the units and 2.
        final ArrayList<BattleUnit> added = new ArrayList<>();
        final ArrayList<BattleUnit> no = new ArrayList<>();

        for (BattleUnit bu : UGI) {

            // skip empty and inactive units
            if (null == bu || bu.unitState.isFainted()) continue;

            for (int c = 0; c < slots.length; c++) {

                // Rows are indexed by unit position, so each unit's positionIndex must lie within
                // the value table passed to the constructor.
                byte display = ((byte[][]) source)[bu.positionIndex][c];
                if (0 == display) continue;

                if (display > 0)
                    added.add(bu);
                else
                    no.add(bu);

                Callback5 b = slots[c];

                bu.addTileVisibility(((byte[][]) source)[bu.positionIndex][c], b);
            }
        }

        ctx.showMessageThen( print,
                new ModInstaller(this, ctx, added, no, UGI, 2) );
    }

}
