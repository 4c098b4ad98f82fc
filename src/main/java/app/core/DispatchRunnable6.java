/*
 * Runs one of many unrelated UI, network and game actions on the UI or worker side, picked by an
 * integer tag given at construction together with two untyped objects. Every branch of run() first
 * casts those two objects to the types that branch expects, then acts on them, often through the
 * shared static application state. The largest branch builds a scrollable statistics page with a
 * tournament-style bracket and opens it as a new card in a window; others rebuild a guild status
 * layout or wire up a tab layout graph. Any tag with no explicit branch falls into crash
 * reporting, which sends pending reports and shows a crash dialog on the activity's UI thread.
 */
package app.core;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import eu.garrivo.client.AndroidLauncher;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.function.Consumer;

// Runs one of several small tasks, chosen by caseId, on the two captured objects.
public final class DispatchRunnable6 implements Runnable {

    /**
     * Selects the branch of run(); the value also fixes which types primary and secondary must
     * have, so a mismatched pair ends in a ClassCastException inside run().
     */
    public final int caseId;
    /**
     * First captured object; its required type depends on caseId, for example a dialog for tag 0
     * or the launcher activity for the default branch.
     */
    public final Object primary;
    /**
     * Second captured object, cast per branch like primary; some branches accept null here, such
     * as the widget for tag 0 or the stack for tag 8.
     */
    public final Object secondary;

    /**
     * The parameters arrive as (primary, tag, secondary), not in field order, so callers must
     * place the tag in the middle.
     */
    public DispatchRunnable6(Object o, int i, Object o1) {
        caseId = i;
        primary = o;
        secondary = o1;
    }

    /**
     * Performs the single action for caseId and returns at once; the instance holds no state
     * between runs, so it can be run more than once with the same effect.
     */
    @Override
    @SuppressWarnings("unchecked")
    public final void run() {
        // Scratch locals reused by several branches; tags 1, 17, 20, 21 and 10 assign i, and only
        // tag 20 actually uses o as its lock object.
        int i;
        Object o;
        // Branches are not in numeric order; any tag without a case, including negative values,
        // reaches the crash-reporting default.
        switch (caseId) {
            case 0: {
                AmountDialog g = (AmountDialog) primary;
                Widget wi = (Widget) secondary;
                // Dismisses first, then returns focus to the given widget if one was captured; a
                // null widget just closes the dialog.
                g.dismiss();
                if (wi != null) {
                    wi.requestFocus();
                }
                return;
            }
            case 1: {
                CenteredLabelDialog d = (CenteredLabelDialog) primary;
                Consumer c = (Consumer) secondary;
                i = CenteredLabelDialog.DEFAULT_STYLE;
                // The consumer is called with null before the dialog is dismissed, so its callback
                // still sees the dialog open.
                c.accept(null);
                d.dismiss();
                return;
            }
            case 7: {
                PokemonInstance g2 = (PokemonInstance) primary;
                Widget wi2 = (Widget) secondary;
                Logger2 ng = MultiSelection.LOG;
                MainHud.instance.showItem(g2, wi2);
                return;
            }
            case 8: {
                ItemDetailsWidget ds = (ItemDetailsWidget) primary;
                ItemStack fc = (ItemStack) secondary;
                TextLabel3 j = ds.label;
                // A null stack clears the label; otherwise the details are wrapped to the label's
                // renderer and maximum width so the text fits before it is set.
                j.setText(fc == null ? "" : TextWrapUtils.wrapText(DateFormats.getCjkFontMode(), fc.getDetails(), j.renderer, j.getMaxWidth(), true, true));
                return;
            }
            case 9: {
                SettingsRow bq = (SettingsRow) primary;
                String s = (String) secondary;
                ((TextLabel2) bq.control).setText(s);
                ((TextLabel2) bq.control).layoutContents();
                return;
            }
            case 11: {
                ScreenBase p = (ScreenBase) primary;
                BaseModel vk = (BaseModel) secondary;
                Logger2 k = Scene.LOG;
                // refresh runs only while the screen still holds the model.
                if (p.models.contains(vk, true)) {
                    vk.refresh();
                }
                return;
            }
            case 12: {
                AbstractWorldRenderer b = (AbstractWorldRenderer) primary;
                short[] ss = (short[]) secondary;
                Logger3 k = AbstractWorldRenderer.LOG;
                // Passes the raw short array straight to the renderer's message handler without
                // copying it here.
                b.handleServerMessage(ss);
                return;
            }
            case 13: {
                GameSession ay = (GameSession) primary;
                EpisodeInfo c10 = (EpisodeInfo) secondary;
                // The window is read once and reused at the end to host the new card and to build
                // the close listener and row button listeners.
                StatsWindow trainerWindow = ay.session.hud.trainerWindow;
                // The scroll pane sits inside an outer layout; the inner layout holding all rows
                // is attached to it only after every row has been added.
                ScrollPane sp = new ScrollPane(null);
                sp.addStyleName("stats");
                Background outer = new Background();
                outer.setHorizontalGroup(outer.wrapRow(sp));
                outer.setVerticalGroup(outer.createSequentialGroup(sp));
                Background layout = new Background();
                layout.setHorizontalGroup(new ParallelGroupLayout(layout));
                layout.setVerticalGroup(new NodeB(layout));
                StatsWindow.addRow(Strings2.get(9159), c10.describeEpisode(), layout);

                // The time-span row is added only when the license level check for level 1 passes.
                if (AppState.hasLicenseLevel(1)) {
                    StatsWindow.addRow(Strings2.get(9160), "" + c10.timeSpan, layout);
                }

                StatsWindow.addRow(Strings2.get(9161), Strings2.get(c10.level + 9225), layout);
                StatsWindow.addRow(Strings2.get(9162), Strings2.format(9174, Integer.toString(c10.kind)), layout);
                StatsWindow.addRow(Strings2.get(9163), Strings2.get(c10.monster.kind.nameKey), layout);
                StatsWindow.addRow(Strings2.get(9172), Strings2.get(c10.monster.titleId), layout);
                StatsWindow.addRow(Strings2.get(9164), DateFormats.getFont(3).format(Long.valueOf(c10.timestamp)), layout);
                StatsWindow.addRow(Strings2.get(9165), Strings2.get(c10.typeId + 9200), layout);
                StatsWindow.addRow(Strings2.get(9166), c10.formatAmount(), layout);

                final StringBuilder buffer = new StringBuilder();
                // Reward text is built only for mode 1 or special episodes with a known monster
                // kind; mode 1 shows the full count, others a quarter of it.
                if (c10.mode == 1 || c10.special) {
                    MonsterInfo oe3 = c10.monster.kind;
                    if (oe3 != null) {
                        if (c10.mode == 1) {
                            buffer.append(Strings2.format(9181, Integer.toString(c10.kind), Strings2.get(oe3.nameKey)));
                        } else {
                            // Integer division, so a count of 16 gives 4 and a count of 6 gives 1.
                            final short reward = (short) (c10.kind / 4);
                            buffer.append(Strings2.format(9181, Integer.toString(reward), Strings2.get(oe3.nameKey)));
                        }
                    }
                }
                // The enabled note goes on its own line, after a newline only when reward text
                // came first; if both are empty no row is added.
                if (c10.enabled) {
                    if (buffer.length() > 0) {
                        buffer.append("\n");
                    }
                    buffer.append(Strings2.get(9182));
                }
                if (buffer.length() > 0) {
                    StatsWindow.addRow(Strings2.get(9180), buffer.toString(), layout);
                }

                // With no slots a single placeholder row is shown; null entries are skipped, so an
                // array holding only nulls adds no row at all.
                if (c10.slots.length == 0) {
                    StatsWindow.addRow(Strings2.get(9167), Strings2.get(83), layout);
                } else {
                    boolean first = false;
                    for (final ItemHolder3 md : c10.slots) {
                        if (md == null) continue;
                        final TextLabel3 nameLabel = new TextLabel3(Strings2.get(9167));
                        nameLabel.addStyleName("label-title");
                        // Only the first added row shows its title label; later rows keep the
                        // label inactive so the heading appears once.
                        nameLabel.setActive(!first);
                        // Flags other than 0 or 1 keep the "???" text.
                        String state2 = "???";
                        switch (md.flags) {
                            case 0:
                                state2 = Strings2.get(5595);
                                break;
                            case 1:
                                state2 = Strings2.get(5596);
                                break;
                        }
                        final TextLabel3 stateLabel = new TextLabel3(state2);
                        stateLabel.addStyleName("label-name-value");
                        AppState.initPlatform();
                        final IconWidget iconLabel = new IconWidget(48, 48, md.descriptor);

                        iconLabel.model.scale = 2;
                        iconLabel.setOffset(-34, -31);
                        iconLabel.centered = true;

                        final TextLabel3 slotValueLabel = new TextLabel3(md.descriptor.label);
                        slotValueLabel.addStyleName("label-name-icon-value");

                        // Each slot row is added to both roots with the same four widgets in the
                        // same order.
                        final BaseChildGroup row = new NodeB(layout);
                        row.addWidgets(nameLabel, iconLabel, slotValueLabel, stateLabel);
                        layout.horizontalRoot.addGroup(row);
                        final BaseChildGroup column = new ParallelGroupLayout(layout);
                        column.addWidgets(nameLabel, iconLabel, slotValueLabel, stateLabel);
                        layout.verticalRoot.addGroup(column);
                        first = true;
                    }
                }

                // Cache values are copied into a new list and sorted by ItemSlot2.ORDER, so rows
                // with the same category sit next to each other.
                if (c10.cache.values().size() == 0) {
                    StatsWindow.addRow(Strings2.get(9168), "--", layout);
                } else {
                    final Collection values = c10.cache.values();
                    final ArrayList slots2 = new ArrayList<>(values);
                    Collections.sort(slots2, ItemSlot2.ORDER);
                    boolean first = false;
                    byte prevTier = -1;
                    for (final ItemSlot2 c21 : (ArrayList<ItemSlot2>) slots2) {
                        if (c21 == null) continue;
                        final TextLabel3 nameLabel = new TextLabel3(Strings2.get(9168));
                        nameLabel.addStyleName("label-title");
                        nameLabel.setActive(!first);
                        String state2 = "";
                        // Maps categories 1 to 6 to fixed placing ranges, each range doubling in
                        // size, such as 4 to "#5 - 8"; other values show "???".
                        switch (c21.category) {
                            case 1:
                                state2 = "#1";
                                break;
                            case 2:
                                state2 = "#2";
                                break;
                            case 3:
                                state2 = "#3 - 4";
                                break;
                            case 4:
                                state2 = "#5 - 8";
                                break;
                            case 5:
                                state2 = "#9 - 16";
                                break;
                            case 6:
                                state2 = "#17 - 32";
                                break;
                            default:
                                state2 = "???";
                                break;
                        }
                        final TextLabel3 tier2 = new TextLabel3(state2);
                        tier2.addStyleName("label-value-smallest");
                        // The tier label is visible only when the category differs from the row
                        // before, so each group of equal categories shows it once.
                        tier2.setActive(prevTier != c21.category);
                        final String tokenLabel = Formatter.formatResult(c21, c10.kind, c10.mode);
                        final TextLabel3 slotValueLabel = new TextLabel3(tokenLabel);
                        slotValueLabel.addStyleName("label-name-icon-value");
                        slotValueLabel.addStyleName("label-value-large");
                        final BaseChildGroup row = new NodeB(layout);
                        row.addWidgets(nameLabel, tier2, slotValueLabel);
                        layout.horizontalRoot.addGroup(row);
                        final BaseChildGroup column = new ParallelGroupLayout(layout);
                        column.addWidgets(nameLabel, tier2, slotValueLabel);
                        layout.verticalRoot.addGroup(column);
                        prevTier = c21.category;
                        first = true;
                    }
                }

                // A bracket for kind entries has kind - 1 nodes, the bound of the loop below; 8
                // entries give 7 nodes.
                final short n6 = (short) (c10.kind - 1);
                final short n9 = c10.kind;
                // Number of rounds: how often the count can be halved.
                int n10 = 0;
                int n11 = n9;
                // For kind 8 the value halves to 4, 2, 1 and then 0, so n10 ends at 3 rounds.
                while ((n11 /= 2) > 0) {
                    ++n10;
                }
                short n12 = -1;
                for (int index = 0; index < n6; ++index) {
                    // A header row is added whenever the level returned for this node differs from
                    // the previous node's level.
                    final short depth = EpisodeInfo.levelOf((short) index, n9);
                    if (depth != n12) {
                        final int e8 = depth + 1;
                        String headerSuffix = "";
                        // The round equal to n10 gets one suffix and the round just before it
                        // another; both cannot apply at once since depth + 1 and depth + 2 differ.
                        if (e8 == n10) {
                            headerSuffix = Strings2.get(9170);
                        }
                        if (depth + 2 == n10) headerSuffix = Strings2.get(9171);
                        String headerText = Strings2.format(9169, KeyFactory.concatIntString(e8, ""), headerSuffix);
                        final TextLabel3 nameLabel = new TextLabel3(headerText);
                        nameLabel.addStyleName("label-title");
                        layout.horizontalRoot.addGroup(layout.createSequentialGroup(nameLabel));
                        // Spacing is set on the vertical root before every header after the first round,
                        // which separates rounds from each other.
                        if (depth > 0) {
                            layout.verticalRoot.setSpacing(20);
                        }
                        layout.verticalRoot.addGroup(layout.wrapRow(nameLabel));
                        n12 = depth;
                    }
                    final SymbolNode episode_slot = c10.getNode((short) index);

                    TrackElement[] p3;
                    // A missing node leaves both sides null; enabled episodes use the node's own
                    // children, others rebuild the pair below.
                    if (episode_slot == null) {
                        p3 = null;
                    } else if (c10.enabled) {
                        p3 = episode_slot.children;
                    } else {
                        // Derive the pair from the first round or from the winners of the earlier round.
                        p3 = new TrackElement[2];
                        int d2 = c10.kind;
                        int i2 = 0;
                        int j2 = 0;
                        // Walks the round start offsets; for kind 8 and index 5 it stops with i2 =
                        // 4 and j2 = 0, and for index 6 with i2 = 6 and j2 = 4.
                        while ((d2 /= 2) > 0) {
                            final int next = i2 + d2;
                            if (next > index) {
                                break;
                            }
                            j2 = i2;
                            i2 = next;
                        }
                        // First-round nodes take two adjacent entries, so index 2 takes entries 4
                        // and 5.
                        if (index < c10.kind / 2) {
                            p3[0] = c10.episodes[index * 2];
                            p3[1] = c10.episodes[index * 2 + 1];
                        } else {
                            // Later nodes read the winners of two adjacent nodes of the previous
                            // round; index 5 gives 10 % 4 + 0 = 2, nodes 2 and 3, and index 6
                            // gives 12 % 6 + 4 = 4, nodes 4 and 5.
                            final short n18 = (short) (index * 2 % i2 + j2);
                            p3[0] = c10.getNode(n18).match;
                            p3[1] = c10.getNode((short) (n18 + 1)).match;
                        }
                    }
                    final TextLabel3[] qp = new TextLabel3[2];
                    final TextLabel3[] qp2 = new TextLabel3[3];
                    for (int n19 = 0; n19 < 2; ++n19) {
                        // A node with flags 0 shows "???" for both sides and a blank icon cell.
                        if (c10.getNode((short) index).flags == 0) {
                            qp[n19] = new TextLabel3("???");
                            qp[n19].addStyleName("label-name-icon-value");
                            qp2[n19] = new TextLabel3((SelectionController) null);
                        } else {

                            final String label5 = (p3[n19] == null) ? "???"
                                    : p3[n19].info.label;
                            (qp[n19] = new TextLabel3(label5)).addStyleName("label-name-icon-value");
                            if (p3[n19] != null) {
                                AppState.initPlatform();
                                // The icon is built only when the side is non-null; otherwise a
                                // blank label fills the icon cell.
                                final IconWidget iconLabel2 = new IconWidget(48, 48, p3[n19] == null ? null : p3[n19].info);
                                iconLabel2.model.scale = 2;
                                iconLabel2.setOffset(-34, -31);
                                iconLabel2.centered = true;
                                qp2[n19] = iconLabel2;
                            } else
                                qp2[n19] = new TextLabel3((SelectionController) null);
                            qp2[n19].addStyleName("label-value-icon");
                        }
                    }
                    final TextLabel3 static1 = new TextLabel3(Strings2.get(5024));
                    static1.addStyleName("label-value-smallest");
                    final SymbolNode episode_node = c10.getNode((short) index);
                    TrackElement episode = episode_node.match;
                    // With no match yet, a non-negative default key picks the entry shown as the
                    // result instead.
                    if (episode == null && c10.getNode((short) index).defaultKey >= 0) {
                        short n20 = (short) episode_node.defaultKey;
                        episode = c10.episodes[n20];
                    }
                    final TextLabel3 static2 = new TextLabel3((SelectionController) null);
                    Widget electron = static2;
                    final Button3 dx = new Button3();
                    electron.addStyleName("label-name-value");
                    qp2[2] = new TextLabel3("");
                    // Flags 3 sets a tooltip and z-order and then falls through into flag 2, which
                    // shows the result text and icon; the icon stays inactive when there is no
                    // episode or info.
                    switch (episode_node.flags) {
                        case 0: {
                            static2.setText("");
                            break;
                        }
                        case 3: {
                            electron.setTooltip(Strings2.get(9176));
                            electron.zOrder = 100;
                        }
                        case 2: {
                            dx.setText2(Strings2.format(9177, (episode == null) ? "???" : episode.info.label));
                            dx.addStyleName("label-name-value-button");
                            static2.setText(Strings2.format(9177, (episode == null) ? "???" : episode.info.label));
                            AppState.initPlatform();
                            final IconWidget iconLabel3 = new IconWidget(48, 48, (episode == null) ? null : episode.info);
                            iconLabel3.model.scale = 2;
                            iconLabel3.setOffset(-34, -31);
                            iconLabel3.centered = true;
                            qp2[2] = iconLabel3;
                            iconLabel3.setActive(episode != null && episode.info != null);
                            // For flags 3 with no resolved episode, the result text and tooltip
                            // are replaced after the shared flag 2 setup.
                            if (episode_node.flags == 3 && episode == null) {
                                dx.setText2(Strings2.get(9178));
                                static2.setText(Strings2.get(9178));
                                electron.setTooltip(Strings2.get(9179));
                            }
                            break;
                        }
                        case 1: {
                            static2.setText(Strings2.get(9175));
                            dx.setText2(Strings2.get(9175));
                            dx.addStyleName("label-name-value-button");
                            break;
                        }
                    }
                    // The button replaces the plain label only for flags 2 with a positive type,
                    // or for flags 1; in all other cases the label stays in the row.
                    if (episode_node.flags == 2 && episode_node.type.isPositive()) {
                        dx.addListener(new DispatchTask11(trainerWindow, 14, episode_node));
                        electron = dx;
                    } else if (episode_node.flags == 1) {
                        dx.addListener(new DispatchTask12(trainerWindow, c10, episode_node, 11));
                        electron = dx;
                    }
                    qp2[2].addStyleName("label-value-icon");
                    // Each row goes into the horizontal and vertical roots with the same widgets in the same
                    // order, as everywhere in this window; keep both calls in step when changing a
                    // row.
                    layout.horizontalRoot.addGroup(layout.createSequentialGroup(qp2[0], qp[0], static1, qp2[1], qp[1], qp2[2], electron));
                    layout.verticalRoot.addGroup(layout.wrapRow(qp2[0], qp[0], static1, qp2[1], qp[1], qp2[2], electron));
                }
                // The content is attached only after all rows exist, and the card is added to the
                // window's card panel last, with a close action tied to that card.
                sp.setContent(layout);
                CardPanel cards = trainerWindow.tree;
                StateItem item = cards.createItem(outer, c10.describeEpisode());
                item.setCloseAction(new FrameListener(trainerWindow, 14, item));
                cards.addItem(item);
                return;
            }
            case 14: {
                GameSession ay2 = (GameSession) primary;
                RequestContext x = (RequestContext) secondary;
                MainHud at = ay2.session.hud;
                // Without a HUD or chat panel the message is dropped and nothing else runs.
                if (at == null || at.chatPanel == null) {
                    return;
                }
                // A whisper with a positive kind activates the HUD only while it is visible.
                if (at.isVisible() && x.kind > 0) {
                    if (x.owner == MessageType.WHISPER) {
                        at.setActive(true);
                    }
                }
                // The input handler receives the message only when its mode is positive and its
                // origin is not among the ignored languages.
                if (x.mode.isPositive() && !DateFormats.getIgnoredLanguages().contains(x.origin)) {
                    AppState.inputHandler.handle(x.mode, x.label);
                }

                // The message is added to the chat panel in every case that passes the null check
                // above.
                ay2.session.hud.chatPanel.addMessage(x, false);
                return;
            }
            case 15: {
                ReplayReader js = (ReplayReader) primary;
                Message2 tm = (Message2) secondary;
                // getClass() is used only for its side effect of throwing NullPointerException
                // when primary is null, before the message runs.
                js.getClass();
                tm.run();
                // The message runs synchronously first, and only then is the reader handed to the
                // scheduler.
                TaskScheduler.INSTANCE.execute(js);
                return;
            }
            case 16: {
                TileGameState pe = (TileGameState) primary;
                BattleUnit sb = (BattleUnit) secondary;
                Logger2 k2 = Constants.LOG;
                // The player's status is marked confirmed before the command is sent to the
                // current screen, so the screen sees the updated state.
                pe.getPlayerState(sb.teamIndex).status.confirmed = true;
                AppState.gameLoop.screen.onCommand(sb.teamIndex, (short) 1061);
                return;
            }
            case 17: {
                ChoiceAction j2 = (ChoiceAction) primary;
                Session3[] ujs = ((TileGameState) secondary).getPlayerState(j2.kind28).slots;
                i = ujs.length;
                // For every slot of the player state, the current piece's hp is copied into its
                // info and the slot is told it changed.
                for (int index = 0; index < i; index++) {
                    Session3 uj1 = ujs[index];
                    PieceStats qi = uj1.current;
                    qi.info.setHpLeft(qi.hp);
                    qi.info.eggCycles = (byte) qi.info.eggCycles;
                    uj1.notifyChanged();
                }
                return;
            }
            case 18: {
                ActionStep nv1 = (ActionStep) primary;
                BattleUnit nf = (BattleUnit) secondary;
                // Sets the unit id from the step's value.
                nf.setUnitId(nv1.kind3);
                return;
            }
            case 19: {
                ActionSkill h = (ActionSkill) primary;
                BattleScreen2 fh = (BattleScreen2) secondary;
                h.getClass();
                ScreenBase screen = AppState.gameLoop.screen;
                // With no current screen nothing happens; otherwise the slot's phase is reset to 0
                // before the screen is notified and tile updates are applied.
                if (screen != null) {
                    final byte n = h.slot;
                    fh.battle.getPlayerState(n).status.phase = 0;
                    screen.onSelect(n);
                    fh.battle.applyTileUpdates(fh, n);
                }
                return;
            }
            case 20: {
                ClientConnection2 pr = (ClientConnection2) primary;
                Message2 w = (Message2) secondary;
                i = ClientConnection2.defaultFlags;
                o = pr.writeLock;
                // Holding the write lock keeps the closed check and the append together with
                // respect to any other code holding that lock; once closed, the message is dropped
                // without error.
                synchronized (o) {
                    if (!pr.closed) {
                        pr.outgoing.addLast(w);
                        pr.notifyWriter();
                    }
                }
                return;
            }
            case 21: {
                BattleLoader zp = (BattleLoader) primary;
                FrameSettings uv = (FrameSettings) secondary;
                i = BattleLoader.BASE_INDEX;
                // Scene setup receives the frame settings unchanged.
                zp.setupScene(uv);
                return;
            }
            case 22: {
                SelectionAction vh = (SelectionAction) primary;
                MenuButton m7 = (MenuButton) secondary;
                vh.getClass();
                // Sets the node's enabled flag to the opposite of its current selectability.
                m7.states.setEnabled(vh.node, !m7.states.isSelectable(vh.node));
                return;
            }
            case 23: {
                TaskGraph dy = (TaskGraph) primary;
                CardPanel zy1 = (CardPanel) secondary;
                dy.getClass();
                // The panel placement decides at which edge each tab starts and whether tabs are
                // chained on one axis or the other.
                Edge gP0 = zy1.placement;
                for (int index = 0; index < zy1.tabs.size(); index++) {
                    StateItem a = zy1.itemAt(index);
                    final SelectionController storeNode = dy.nodeOf(a.store);
                    // Each tab button's node is linked to its content with a mode 5 link, and the
                    // link is written into that node's graph before any edge is started.
                    final BidirectionalLink constraint = new BidirectionalLink((Widget) storeNode.store, a.currentListener, 5);
                    storeNode.current = constraint;
                    constraint.writeTo(storeNode.graph);
                    final Edge a2 = Edge.TOP;
                    final TabButton df0 = a.store;
                    // Each of the four placement values starts a different edge type from the tab
                    // to its content; a placement matching none of them starts no edge here.
                    if (gP0 == a2) {
                        dy.nodeOf(df0).startTopEdge(a.currentListener);
                    } else if (gP0 == Edge.BOTTOM) {
                        dy.nodeOf(df0).startLinkEdge(a.currentListener);
                    } else if (gP0 == Edge.LEFT) {
                        dy.nodeOf(df0).startBackEdge(a.currentListener);
                    } else if (gP0 == Edge.RIGHT) {
                        dy.nodeOf(df0).startLeftEdge(a.currentListener);
                    }
                    // The first tab has no predecessor, so only tabs from index 1 on are chained
                    // to the tab before them.
                    if (index == 0) {
                        continue;
                    }
                    final SelectionController nodeOf;
                    final EdgeListener last;
                    // Vertical placement chains through the left edge, other placements through
                    // the link edge; the listener codes 0 and 1 or 2 and 3 record which variant
                    // was used.
                    if (gP0.vertical) {
                        nodeOf = dy.nodeOf(df0);
                        nodeOf.startLeftEdge(zy1.itemAt(index - 1).store);
                        nodeOf.runOnEdge(new EdgeListener(zy1, index, 0));
                        nodeOf.finishEdge();
                        last = new EdgeListener(zy1, index, 1);
                    } else {
                        nodeOf = dy.nodeOf(df0);
                        nodeOf.startLinkEdge(zy1.itemAt(index - 1).store);
                        nodeOf.runOnEdge(new EdgeListener(zy1, index, 2));
                        nodeOf.finishEdge();
                        last = new EdgeListener(zy1, index, 3);
                    }
                    nodeOf.runOnEdge(last);
                    final SelectionController nodeOf3 = dy.nodeOf(a.currentListener);
                    final Widget previous = zy1.itemAt(index - 1).currentListener;
                    // Each content node is linked with mode 7 to the previous item's content, then
                    // gets listeners 4 and 5 around finishing its edge.
                    final BidirectionalLink constraint3 = new BidirectionalLink((Widget) nodeOf3.store, previous, 7);
                    nodeOf3.current = constraint3;
                    constraint3.writeTo(nodeOf3.graph);
                    nodeOf3.runOnEdge(new EdgeListener(zy1, index, 4));
                    nodeOf3.finishEdge();
                    nodeOf3.runOnEdge(new EdgeListener(zy1, index, 5));
                }
                // After all tabs, the panel itself gets a mode 7 link and two step-adjust
                // listeners, and a new measuring graph is attached to it.
                final SelectionController nodeOf4 = dy.nodeOf(zy1);
                final BidirectionalLink constraint4 = new BidirectionalLink((Widget) nodeOf4.store, zy1, 7);
                nodeOf4.current = constraint4;
                constraint4.writeTo(nodeOf4.graph);
                nodeOf4.runOnEdge(new StepAdjustTask(zy1, 0));
                nodeOf4.finishEdge();
                nodeOf4.runOnEdge(new StepAdjustTask(zy1, 1));
                final TaskGraph measureGraph = new TaskGraph(zy1);
                measureGraph.setSupplier(new LazySupplier2(11, zy1));
                zy1.attachGroup(measureGraph);
                return;
            }
            case 6: {
                MultiSelection mn = (MultiSelection) primary;
                ConfirmDialog8 mx = (ConfirmDialog8) secondary;
                // Shows the captured dialog through the selection's dialog host.
                mn.dialog.showDialog(mx);
                return;
            }
            case 2: {
                GuildWindow df = (GuildWindow) primary;
                MainHud mh = (MainHud) secondary;
                // Nothing happens while guild state is not loaded.
                if (df.guildState == null) {
                    return;
                }
                // An unknown rank for the local player gets only a message; any other rank gets a
                // confirmation dialog, marked dismissed before it is shown.
                if (df.guildState.rankOf(AppState.levelInfo.primaryKey) == StatusCode2.UNKNOWN) {
                    App.instance.showMessage(Strings2.get(2728), null);
                } else {
                    App manager = App.instance;
                    ConfirmDialog8 dialog = new ConfirmDialog8(Strings2.get(2727), new ActionTask13(mh, 25), df);
                    dialog.dismissed = true;
                    manager.showDialog(dialog);
                }
                return;
            }
            case 3: {
                GuildWindow d3 = (GuildWindow) primary;
                Button3 kd = (ToggleButtonWidget) secondary;
                boolean readOnlyDefault = GuildWindow.readOnlyDefault;
                boolean checked = kd.state.isChecked();
                String text = d3.searchField.model.text;
                TableSorter sender = d3.memberTable;
                ItemSlot2 payload = sender.filter;
                // The filter takes the checkbox state and current search text, and the table rows
                // are refreshed after both are set.
                switch (payload.index) {
                    case 0:
                        payload.enabled = checked;
                        payload.label = text;
                        break;
                    default:
                        payload.enabled = checked;
                        payload.label = text;
                        break;
                }
                sender.refreshRows();
                // The checked state is stored in a static field, so it is shared by all guild
                // windows.
                GuildWindow.readOnlyDefault = kd.state.isChecked();
                return;
            }
            case 5: {
                SlotPair3 zt0 = (SlotPair3) primary;
                Unit2 window = (Unit2) secondary;
                Logger2 ng = MultiSelection.LOG;
                // The menu opens only when the flag for the current side is false.
                if (!zt0.sideFlagsA[zt0.side]) {
                    DispatchingConsumer wn2 = new DispatchingConsumer(window, 1);
                    WrappingFilter m11 = new WrappingFilter(Strings2.get(0));
                    SlotRegistry ky = AppState.licenseState.primaryWindow;
                    ArrayList<PokemonInstance> arrayList = new ArrayList<>();
                    // Every index from 0 up to the registry capacity is checked, and empty
                    // positions are skipped.
                    for (short index = 0; index < ky.getCapacity(); index++) {
                        final PokemonInstance pokemon = ky.getAt(index);
                        if (pokemon != null) {
                            arrayList.add(pokemon);
                        }
                    }
                    for (final PokemonInstance pokemon2 : arrayList) {
                        final String pokemonName = pokemon2.getLabel();
                        final IconFactory n10 = IconFactory.INSTANCE;
                        final PetStats mw4 = pokemon2.stats;
                        final short state = mw4.getStatBase();
                        // The first tile returned for the entry's gender code, base stat and two
                        // flags is used as the menu icon.
                        final TextureCacheRegion frame = n10.getTiles(pokemon2.getGenderCode(), state, mw4.hasFlagAlpha(), mw4.isFlag4())[0];
                        final PokemonClickListener pokemonClickListener = new PokemonClickListener(wn2, pokemon2, 1);
                        m11.addItem(new SpriteMenuButton(pokemonName, frame, 0, -6, pokemonClickListener));
                    }
                    // An empty menu gets a single placeholder label so it never opens blank.
                    if (m11.entries.size() < 1) {
                        m11.addLabel(Strings2.get(6007), null);
                    }
                    KeyboardMenuManager.openMenu(m11, window);

                }
                return;
            }
            case 10: {
                OptionsWindow qd = (OptionsWindow) primary;
                ComboBox hk1 = (ComboBox) secondary;
                Logger2 log = LoggerFactory.getLogger(NetConnection.class);
                qd.closing = true;
                i = hk1.selection.index;
                // The config is saved only when the selection really changes, so reopening and
                // closing without a change writes nothing.
                if (i != DateFormats.hatchingAnimations) {
                    DateFormats.hatchingAnimations = i;
                    DateFormats.saveConfig();
                }
                return;
            }
            case 4: {
                GuildWindow qd2 = (GuildWindow) primary;
                Job2 combatant = (Job2) secondary;
                final Background statusLayout = qd2.statusLayout;

                // The layout is cleared and rebuilt from scratch, with one group for the
                // horizontal axis and one for the vertical axis filled in step.
                statusLayout.clear();
                final BaseChildGroup columnGroup = new ParallelGroupLayout(statusLayout);
                final BaseChildGroup rowGroup = new NodeB(statusLayout);

                AppState.initPlatform();
                // Permission 0x1 adds the message field and title row; without it only vertical
                // spacing of 60 is set.
                if (qd2.guildState.hasPermission(AppState.levelInfo.primaryKey, (short) 0x1)) {
                    final BaseChildGroup gp2 = statusLayout.createSequentialGroup(new Widget[]{qd2.messageField, qd2.titleLabel});
                    gp2.setSpacing(80);
                    columnGroup.addChild(gp2);
                    rowGroup.addChild(statusLayout.wrapRow(qd2.messageField, qd2.titleLabel));
                } else {
                    rowGroup.setSpacing(60);
                }
                final Date date = new Date();
                // The stored value is in seconds; multiplying by 1000L in long avoids int
                // overflow, since 1,700,000,000 * 1000 does not fit in an int.
                date.setTime(qd2.guildState.info.effectId * 1000L);
                final LocalizedLabel e8 = new LocalizedLabel(2723, new String[]{DateFormats.dateFormat().format(date)});
                final BaseChildGroup gp4 = new NodeB(statusLayout);

                gp4.addFlexibleGap();
                gp4.setAlignment(Alignment2.TOPRIGHT, e8);
                columnGroup.addChild(gp4);
                rowGroup.addChild(statusLayout.wrapRow(e8));

                columnGroup.addChild(statusLayout.createSequentialGroup(new Widget[]{qd2.motdScroll}));
                rowGroup.addChild(statusLayout.wrapRow(qd2.motdScroll));

                ParallelGroupLayout horizontal;
                AppState.initPlatform();

                // Permission 0x4 adds the action button in front of the status label; otherwise
                // the row starts with the status label.
                if (qd2.guildState.hasPermission(AppState.levelInfo.primaryKey, (short) 0x4)) {
                    final BaseChildGroup gp5 = statusLayout.createSequentialGroup(new Widget[]{qd2.actionButton, qd2.statusLabel});
                    gp5.addFlexibleGap();
                    gp5.addGroup(qd2.motdText);
                    columnGroup.addChild(gp5);
                    horizontal = statusLayout.wrapRow(qd2.actionButton, qd2.statusLabel, qd2.motdText);
                } else {
                    final BaseChildGroup gp6 = statusLayout.createSequentialGroup(qd2.statusLabel);
                    gp6.addFlexibleGap();
                    gp6.addGroup(qd2.motdText);
                    columnGroup.addChild(gp6);
                    horizontal = statusLayout.wrapRow(qd2.statusLabel, qd2.motdText);
                }

                rowGroup.addChild(horizontal);
                statusLayout.setHorizontalGroup(columnGroup);
                statusLayout.setVerticalGroup(rowGroup);

                // Layout is invalidated only when visible.
                if (statusLayout.isVisible()) {
                    statusLayout.invalidateLayout();
                }

                // The clear button is enabled only when the permission check for 255 passes.
                qd2.clearButton.setActive(qd2.guildState.hasPermission(AppState.levelInfo.primaryKey, (short) 255));
                return;
            }
            default: {
                // Handle the crash reporting
                final AndroidLauncher gs = (AndroidLauncher) primary;
                final String trace = (String) secondary;
                final Logger2 log = AndroidLauncher.LOG;
                // Pending crash reports are sent first, then the trace goes to the app's own
                // reporter, before any dialog is shown.
                FirebaseCrashlytics.getInstance().sendUnsentReports();
                ServiceRegistry2.INSTANCE.reporter.send(trace);
                final AndroidPlatform bridge = AppState.dataManager;
                final String title = Strings2.get(MessageKeys.CRASH_TITLE);
                final String message = Strings2.format(MessageKeys.CRASH_MESSAGE, trace);
                final LauncherAction action = new LauncherAction(8, gs);
                ((AndroidLauncher) bridge.activity).runOnUiThread(new AsyncTaskRunner(AppState.unlockedSet, action, true, message, title));
                return;
            }

        }
    }
}
