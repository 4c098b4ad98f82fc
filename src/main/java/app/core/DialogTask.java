/*
 * Deferred UI task that runs one of two dialog actions, chosen by index, which each constructor
 * fixes: 0 builds a summary ChoiceDialog on a MainHud, and 1 opens a palette editor inside a
 * ConfirmDialog8. The fields are shared slots whose meaning depends on the branch. label and
 * payload hold different types for each constructor and are cast back in run, so the constructor
 * used must match the branch.
 */
package app.core;

import java.util.ArrayList;
import java.util.Iterator;

public final class DialogTask implements Runnable {
    public final Widget target;

    public final byte kind;
    public final int retryCount;
    /**
     * A String for index 0, a SizeSpec for index 1.
     */
    public final Object label;
    public final int failureCount;
    /**
     * RenderSettings for index 0, a ToggleButtonWidget for index 1.
     */
    public final Object payload;
    public final int errorCount;

    /**
     * Set to 0 or 1 by the constructor used; run switches on it.
     */
    public final int index;

    public DialogTask(PaletteState target, byte kind, int retryCount, SizeSpec sizeSpec, int failureCount,  ToggleButtonWidget bc, int errorCount) {
        index = 1;
        this.target = target;
        this.kind = kind;
        this.retryCount = retryCount;
        this.label = sizeSpec;
        this.failureCount = failureCount;
        this.payload = bc;
        this.errorCount = errorCount;
    }

    public DialogTask(MainHud target, byte kind, String label, int retryCount, int failureCount, int errorCount, RenderSettings payload) {
        index  = 0;
        this.target = target;
        this.kind = kind;
        this.label = label;
        this.retryCount = retryCount;
        this.failureCount = failureCount;
        this.errorCount = errorCount;
        this.payload = payload;
    }

    @Override
    public final void run()
    {
        switch (index) {
            case 0: {
                MainHud u = (MainHud)target;
                String df = ((String)label);
                RenderSettings b = ((RenderSettings)payload);
                String emptyStr;

                CountdownDialog mg = u.confirmDialog;
                // If a confirm dialog is already open, no second one is built; the kind is sent
                // with Kind.THIRD's code instead.
                if (mg != null) {
                    AppState.licenseState.sendFacing(kind, Kind.THIRD.code);
                } else {
                    ChoiceDialog mb = new ChoiceDialog(u, kind, 200, 201);
                    mb.warned = false;

                    // A NONE scan type leaves the string empty, so its line is left out. A locked
                    // (restricted) type hides the title and the combo box.
                    if (b.scanType != MonsterInfo.NONE) {
                        emptyStr = Strings2.get(b.scanType.label);
                        if (b.scanType.isRestricted()) {
                            if (mb.labelTitle != null) mb.labelTitle.setVisible(false);
                            if (mb.comboBox != null) {
                                mb.comboBox.setEnabled(false);
                                mb.comboBox.setVisible(false);
                            }
                        }
                    } else emptyStr = "";
                    StringBuilder tilesStr;

                    // With no tiles, the localized empty text is shown.
                    if (b.tiles.length < 1) {
                        tilesStr = new StringBuilder(Strings2.get(MessageKeys.emptyText));
                    } else {
                        tilesStr = new StringBuilder();
                        int i = 0;
                        while (i < b.tiles.length) {
                            if (i > 0) tilesStr.append(", ");
                            // Tiles are comma-separated, and the fifth tile (i == 4) starts an
                            // indented new line after its comma, for example "a, b, c, d, \n
                            // e".
                            if (i == 4) tilesStr.append("\n     ");
                            tilesStr.append(b.tiles[i].describe());
                            ++i;
                        }
                    }
                    // A depth under 1 maps to the empty text; otherwise it is cast to int and
                    // formatted with message 226.
                    String replayDepthStr = (b.sampleDepth < 1) ? Strings2.get(MessageKeys.emptyText) : Strings2.format(226, (int) b.sampleDepth + "");
                    StringBuilder extrasStr = new StringBuilder();

                    // The header line uses message 2212 or 2200 depending on invert, both filled
                    // with the label and the range name, and is followed by a blank line.
                    extrasStr.append(b.invert ? Strings2.format(2212, df, Strings2.get(b.range.nameId)) : Strings2.format(2200, df, Strings2.get(b.range.nameId)));
                    extrasStr.append("\n\n");

                    if (retryCount > 0) {
                        extrasStr.append(Strings2.format(2206, Integer.toString(retryCount)));
                        extrasStr.append("\n");
                    }
                    // A positive chromaSiting line takes the place of the failure and error
                    // counts; those are listed only when chromaSiting is 0 or less.
                    if (b.chromaSiting > 0) {
                        extrasStr.append(Strings2.format(2213, Integer.toString(b.chromaSiting)));
                        extrasStr.append("\n");
                    } else {
                        if (failureCount > 0) {
                            extrasStr.append(Strings2.format(2207, Integer.toString(failureCount)));
                            extrasStr.append("\n");
                        }
                        if (errorCount > 0) {
                            extrasStr.append(Strings2.format(2208, Integer.toString(errorCount)));
                            extrasStr.append("\n");
                        }
                    }
                    if (b.sampleDepth > 0) {
                        extrasStr.append(Strings2.format(2209, replayDepthStr));
                        extrasStr.append("\n");
                    }
                    if (!emptyStr.isEmpty()) {
                        extrasStr.append(Strings2.format(2210, emptyStr));
                        extrasStr.append("\n");

                    }
                    extrasStr.append(Strings2.format(2211, tilesStr.toString()));
                    extrasStr.append("\n");

                    ArrayList<String> extras = new ArrayList<String>();

                    // Each setting that differs from its default adds its toString to a
                    // comma-joined list after the heading from message 2214. If all three are
                    // defaults, the line is left out.
                    if (b.transfer != TypeCode4.NONE) {
                        extras.add(b.transfer.toString());
                    }
                    if (b.matrix != ParticleKind.NONE) {
                        extras.add(b.matrix.toString());
                    }
                    if (b.layout != Tier8.BASIC) {
                        extras.add(b.layout.toString());
                    }
                    if (!extras.isEmpty()) {
                        extrasStr.append(Strings2.get(2214)).append(" ");
                        StringBuilder joined = new StringBuilder();
                        Iterator iterator = extras.iterator();
                        if (iterator.hasNext()) {
                            joined.append((String) iterator.next());
                            while (iterator.hasNext()) {
                                joined.append(", ");
                                joined.append((String) iterator.next());
                            }
                        }

                        extrasStr.append(joined.toString());
                        extrasStr.append("\n");
                    }


                    emptyStr = extrasStr.toString();
                    mb.messageView.setText(emptyStr);

                    // When battleNotification is set, a start with code 1619 is queued alongside
                    // the dialog.
                    if (DateFormats.battleNotification) {
                        AppState.accountStore.queueStart((short) 1619);
                    }
                    // Storing the dialog in confirmDialog is what sends later runs to the branch
                    // above instead of stacking dialogs.
                    u.confirmDialog = mb;
                    u.addChild(mb);
                }
                break;
            }
            case 1: {
                PaletteState dh = (PaletteState)target;
                SizeSpec sizeSpec = (SizeSpec)label;
                ToggleButtonWidget bc = ((ToggleButtonWidget)payload);

                Logger2 logger = PaletteState.LOG;
                // Nothing happens when no palette table matches kind and retryCount.
                Tex0Loader ta = PaletteState.findPaletteTable(kind, retryCount);
                if (ta != null) {
                    Widget size;
                    ArrayBase t = new ArrayBase();
                    ArrayBase s = new ArrayBase();
                    ToggleButtonWidget o = new ToggleButtonWidget();
                    // The new t, s and o objects go both to createEditor and to TileUpdateTask2,
                    // so the editor and the confirm action share them.
                    size = dh.createEditor(kind, sizeSpec, ta.paletteTable.getRecord(failureCount), dh.editorState,
                                    t, s, o, bc);
                    App.instance.addChild(
                            new ConfirmDialog8(size, new TileUpdateTask2(dh, s, t, kind, sizeSpec,
                                    o, retryCount, errorCount), null));
                    // The editor's first child is sized to 400 by 300 after the dialog is added.
                    size.childAt(0).setSize(400, 300);
                }
                break;
            }
        }
    }
}
