/*
 * A Runnable with two cases over an array of units. Case 0 builds a scrollable grid describing
 * each unit that has a cell and passes the stats checks, then shows a confirm dialog whose action
 * is a new task of another case over the same units. Any other case filters the units twice by
 * flag and fills a counts map through ActionConsumer. If that map holds anything beyond a lone key
 * 0, it shows a warning dialog with two initially disabled buttons; otherwise it sends one packet
 * per eligible unit.
 */
package app.core;


import java.util.ArrayList;
import java.util.HashMap;

import java.util.Arrays;
public final class WidgetBatchTask implements Runnable {
    public final Unit2[] widgets;
    public final Unit2 context;

    @Override
    public final void run() {
        int task = this.caseId;
        Unit2[] units = this.widgets;
        switch(task) {
            case 0: {
                TableWidget2 grid = new TableWidget2();
                int column = 0;

                for(Unit2 unit : units) {
                    PokemonInstance pokemon = unit.getCell();
                    if(pokemon != null) {
                        PetStats stats = pokemon.stats;
                        // This is the same test the other case applies before sending a packet.
                        if(!stats.isModeSet() && !stats.isSpecies492Form1()) {
                            TableWidget2 entry = new TableWidget2();
                            TableWidget2 details = new TableWidget2();
                            AppState.initPlatform();
                            SpriteLabel icon = new SpriteLabel(72, 72, 0);
                            AnimatedSprite iconSprite = icon.sprite;
                            TextureCacheRegion[] tiles = new TextureCacheRegion[1];
                            IconFactory factory = IconFactory.INSTANCE;
                            short statBase = stats.getStatBase();
                            // Only the first tile of the factory's result is used, as the icon's
                            // single atlas frame.
                            tiles[0] = factory.getTiles(pokemon.getGenderCode(), statBase, stats.hasFlagAlpha(), stats.isFlag4())[0];
                            iconSprite.setAtlasFrames(tiles);
                            icon.sprite.setOffset(0, -8);
                            AppState.initPlatform();
                            icon.sprite.scale = 2.0F;
                            TextLabel3 title = new TextLabel3(Strings2.format(1731, String.valueOf(stats.shinyValue)) + " " + pokemon.getDisplayName());
                            // highlight 31s in green and 0s in red
                            String summary = Formatter.describe(stats);
                            summary = summary.replace("31", "[#6fb76f]31[]");
                            // A 0 is coloured only when it follows a non-digit, or when it opens
                            // the text before a slash, which the pattern before cannot match. For
                            // example, in "10/0/31" the 10 stays plain, while the 0 after the
                            // slash turns red and the 31 turns green.
                            summary = summary.replaceAll("([^0-9])0", "$1[#ff6666]0[]");
                            summary = summary.replaceAll("^0/", "[#ff6666]0[]/");
                            Widget values = new TextLabel3(summary);
                            values.setStyleName("label-markup");
                            details.layoutCell(title);
                            details.currentLayout();
                            details.layoutCell(values);
                            TableWidget2 badges = new TableWidget2();
                            ArrayList badgeList = new ArrayList();
                            if(stats.effectiveSpeed() > 0) {
                                SpriteLabel badge = new SpriteLabel(24, 24, 0);
                                badge.sprite.setAtlasFrames(SpriteMap.getInstance().cursor);
                                badge.sprite.setSize(17, 14);
                                badge.sprite.setOffset(4, 6);
                                badgeList.add(badge);
                            }

                            if(stats.isFlag2()) {
                                SpriteLabel badge = new SpriteLabel(24, 24, 0);
                                badge.sprite.setFrames(AssetBank.getInstance().statusFrame);
                                badgeList.add(badge);
                            }

                            if(stats.allowedStates.length > 0) {
                                SpriteLabel badge = new SpriteLabel(24, 24, 0);
                                badge.sprite.setFrames(AssetBank.getInstance().stateFrame);
                                AppState.initPlatform();
                                AnimatedSprite badgeSprite = badge.sprite;
                                badgeSprite.scale = 1.5F;
                                badgeSprite.setOffset(0, -1);
                                badgeList.add(badge);
                            }

                            if(stats.hasFlagAlpha()) {
                                SpriteLabel badge = new SpriteLabel(24, 24, 0);
                                AnimatedSprite badgeSprite = badge.sprite;
                                Frame2[] frames = new Frame2[1];
                                AssetBank bank = AssetBank.getInstance();
                                frames[0] = stats.isFlag8() ? bank.markedFrame : bank.unmarkedFrame;
                                badgeSprite.setFrames(frames);
                                badgeList.add(badge);
                            }

                            // always four badge slots, two per row
                            for(int slot = 0; slot < 4; ++slot) {
                                // Missing badges are padded with empty 24x24 labels. For example,
                                // two badges fill the first row and the second row holds two
                                // blanks.
                                badges.layoutCell(slot >= badgeList.size() ? new SpriteLabel(24, 24, 0) : (Widget)badgeList.get(slot));
                                if(slot == 1) {
                                    badges.currentLayout();
                                }
                            }

                            entry.layoutCell(icon);
                            entry.layoutCell(details);
                            entry.layoutCell(badges);
                            entry.model.cellAt(2).setWeight(15.0F);
                            // column counts the entries in the current row, so a new row starts
                            // after every third entry.
                            ++column;
                            grid.model.add(entry).commit();
                            if(column > 2) {
                                grid.currentLayout();
                                column = 0;
                            }
                        }
                    }
                }

                TextLabel3 heading = new TextLabel3(Strings2.format(2310, ""));
                TableWidget2 content = new TableWidget2();
                content.layoutCell(heading);
                content.currentLayout();
                content.model.add(grid).commit();
                ScrollPane scroll = new ScrollPane(content);
                Unit2 target = this.context;
                // Confirming runs this class again, with case 1, on the same units and context.
                ConfirmDialog8 dialog = new ConfirmDialog8(scroll, new WidgetBatchTask(units, target, 1), target);
                dialog.setStyleName("release-widget");
                dialog.dismissed = true;
                App.instance.show(dialog);
                return;
            }
            default: {
                Unit2 target = this.context;
                HashMap counts = new HashMap();
                // The units are mapped through ExtractorFunction 13, filtered by flags 16 and then
                // 17, and each result is handed to ActionConsumer together with the counts map.
                DuelUtils.filterByFlag(17, DuelUtils.filterByFlag(16, Arrays.stream(units).map(new ExtractorFunction(13)))).forEach(new ActionConsumer(2, counts));
                // The warning is skipped when counts is empty or holds only key 0. For example,
                // keys {0} go straight to sending, while {3} or {0, 3} show the warning.
                if(!counts.isEmpty() && (counts.size() > 1 || !counts.containsKey(0))) {
                    TableWidget2 body = new TableWidget2();
                    FlexLayout layout = body.model;
                    layout.createLookupItem(2370).finish();
                    layout.createTextItem(" ").finish();
                    counts.forEach(new DispatchingBiConsumer(0, body));
                    layout.createTextItem(" ").finish();
                    layout.createLookupItem(2379).finish();
                    Button3 firstButton = new Button3(Strings2.get(2380));
                    firstButton.addListener(new SetStreamTask(counts, 0));
                    // Both action buttons start disabled; a ButtonToggler holding both is
                    // scheduled with a delay of 1000.
                    firstButton.setEnabled(false);
                    Button3 secondButton = new Button3(Strings2.get(2381));
                    secondButton.addListener(new SetStreamTask(counts, 1));
                    secondButton.setEnabled(false);
                    TaskScheduler.INSTANCE.scheduleDelayed(new ButtonToggler(firstButton, secondButton, 0), 1000L);
                    // The third button gets no listener here; it is passed to the dialog as its
                    // third choice.
                    Button3 thirdButton = new Button3(Strings2.get(2382));
                    App app = App.instance;
                    ConfirmDialog8 dialog = new ConfirmDialog8(body, firstButton, secondButton, thirdButton, target);
                    dialog.dismissed = true;
                    app.showDialog("confirm-widget-warning", dialog);
                } else {
                    for(Unit2 unit : units) {
                        // Units without a cell are skipped before their stats are read.
                        if(unit.getCell() != null && !unit.getCell().stats.isModeSet() && !unit.getCell().stats.isSpecies492Form1()) {
                            GameSession session = AppState.licenseState;
                            TimeSpan spawnTime = (TimeSpan)unit.getCell().cache;
                            // Each eligible unit sends its own packet, built from the TimeSpan in
                            // its cell's cache; the cast fails if cache holds any other type.
                            session.connection.sendPacket(new ByteBufferSink(spawnTime));
                        }
                    }
                }
                return;
            }
        }
    }

    /**
     * Selects the branch in run: 0 builds the preview, and any other value runs the count check
     * and the sending.
     */
    public final int caseId;

    public WidgetBatchTask(Unit2[] widgets, Unit2 context, int caseId) {
        this.caseId = caseId;
        this.widgets = widgets;
        this.context = context;
    }
}
