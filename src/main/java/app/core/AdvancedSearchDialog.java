/*
 * Builds an advanced search form: the constructor creates one input widget per short code in
 * bindings, lays chosen pairs of them out as rows of searchPanel through bindShortcut, and adds a
 * footer with a saved-search combo box and buttons above the scrolling navigator and a cancel
 * button. Which rows appear, and in what order, depends on mode and variant, and each bindShortcut
 * call appends its row after the ones already added. serializeBindings turns the busy widgets into
 * a count-prefixed byte array of key and value pairs. submitField removes a slot from the session
 * and opens a name prompt that carries such an array. handleInput moves keyboard or controller
 * focus between the footer, the form rows and the cancel button.
 */
package app.core;

import java.time.Year;
import java.util.stream.Collectors;
import java.util.stream.IntStream;
import java.util.stream.Stream;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.HashSet;
import java.util.List;
import java.util.function.Consumer;

public final class AdvancedSearchDialog extends TableWidget2 {
    /**
     * Holds three fixed short codes, filled once by the static initializer below; the set is
     * raw-typed, so the values are stored as boxed Shorts.
     */
    public static final HashSet knownKeys = new HashSet<>();
    public final SavedSearches session;
    public final ModeCode mode;
    public final ColorMode variant;
    public final Background searchPanel;
    public final ListWidget navigator;
    public final Button3 okButton;
    public final Button3 cancelButton;
    public final ObservableList resultList;
    public final ComboBox scrollPane;
    public final Button3 clearButton;
    public final TableWidget2 footer;
    /**
     * Maps each short code to its input widget. The same code picks rows in bindShortcut and is
     * written before each value in serializeBindings, so changing a code changes both the layout
     * lookups and the serialized bytes.
     */
    public final ShortKeyHashMap bindings = new ShortKeyHashMap();

    static {
        knownKeys.add((short) 1410);
        knownKeys.add((short) 1411);
        knownKeys.add((short) 1414);
    }

    /**
     * Every widget must be put into bindings before the bindShortcut calls further down look it
     * up; runnable runs when OK is clicked, and consumer goes to the cancel button's handler.
     */
    public AdvancedSearchDialog(ColorMode colorMode, ModeCode modeCode, SavedSearches stringElementVisitor, Runnable runnable, Consumer consumer) {
        this.setStyleName("advanced-search-dialog");
        this.session = stringElementVisitor;
        this.mode = modeCode;
        this.variant = colorMode;
        // Keys 9 and 10 are two whole-number fields from 0 up to Integer.MAX_VALUE, each starting
        // at 0, shown with a "$" text and a separator.
        WireValue field = new WireValue(0, Integer.MAX_VALUE, Strings2.get(8113), 0);
        field.state.setText("$");
        field.state.addSeparator();
        this.bindings.put((short) 9, field);
        WireValue field1 = new WireValue(0, Integer.MAX_VALUE, Strings2.get(8114), 0);
        field1.state.setText("$");
        field1.state.addSeparator();
        this.bindings.put((short) 10, field1);
        this.bindings.put((short) 1, new SelectionTree(Strings2.get(8100), new String[]{Strings2.get(8101), Strings2.get(8102)}));
        this.bindings.put((short) 8, new SelectionTree(Strings2.get(8103), new String[]{Strings2.get(49), Strings2.get(10996), Strings2.get(5614), Strings2.get(MessageKeys.extraOption)}));
        SelectionTree selectionTree = new SelectionTree(Strings2.get(8106), LineupKind.VALUES, new IndexedMapper(29), new TypedWriter(2), new ValueMapper2(9));
        this.bindings.put((short) 2, selectionTree);
        this.bindings.put((short) 7, new SelectionTree(Strings2.get(8107), TurnStage.VALUES, new ValueMapper2(16), new TypedWriter(9), new ValueMapper2(21)));
        // The year range runs from 2011 to the calendar year read at construction time, so it
        // widens each new year with no code change; 2011 is also the starting value and is
        // displayed as "--" instead of a number.
        WireValue yearField = new WireValue(2011, Year.now().getValue(), Strings2.get(8097), 2011);
        yearField.writer = new IntWriter(0);
        yearField.reader = new IntExtractor(4);
        yearField.state.valueFormatter = new MultiModeHandler(21);
        yearField.state.putLabel(2011, "--");
        this.bindings.put((short) 15, yearField);
        // Choices for key 16 come from ItemRegistry entries kept by ViewUtils3.filterStream,
        // mapped, and collected in stream order.
        List list = (List) ViewUtils3.filterStream(0, (ItemRegistry.getInstance().entries()).stream()).map(new ValueMapper2(0)).collect(Collectors.toList());
        this.bindings.put((short) 16, new ChannelBinding(Strings2.get(8096), list, 8095, new ValueMapper2(1), new TypedWriter(0), new ValueMapper2(2)));
        this.bindings.put((short) 13, new SelectionTree(Strings2.get(8099), new String[]{Strings2.get(8104), Strings2.get(8105)}));
        this.bindings.put((short) 14, new SelectionTree(Strings2.get(8119), new String[]{Strings2.get(8104), Strings2.get(8105), Strings2.get(8098)}));
        this.bindings.put((short) 11, new SelectionTree(Strings2.get(8115), MonsterInfo.VALUES, new ValueMapper2(3), new TypedWriter(1), new ValueMapper2(4)));
        this.bindings.put((short) 12, new SelectionTree(Strings2.get(8116), (ActionType[]) DuelUtils.toArrayOfSize(27, DuelUtils.filterByFlag(25, Stream.of(ActionType.GROUP_C))), new ValueMapper2(5), new TypedWriter(3), new ValueMapper2(6)));
        WireValue[] wireValueArr = new WireValue[2];
        // Builds the pair keyed 3 and 4 over 1..100: the starting value (i9 * 99) + 1 gives 1 for
        // i9 = 0 and 100 for i9 = 1, so the pair opens at the two ends of the range.
        for (int i9 = 0; i9 < 2; i9++) {
            WireValue field2 = new WireValue(1, 100, Strings2.get(i9 + 8108), (i9 * 99) + 1);
            wireValueArr[i9] = field2;
            field2.writer = new IntWriter(3);
            field2.reader = new IntExtractor(7);
            this.bindings.put((short) (i9 == 0 ? 3 : 4), field2);
        }
        // Rows are indexed by callback5.id, so every present id must be below
        // Callback5.VALUES.length; entries marked absent are skipped and leave their row null.
        WireValue[][] wireValueArr2 = new WireValue[Callback5.VALUES.length][2];
        WireValue[][] wireValueArr3 = new WireValue[Callback5.VALUES.length][2];
        for (Callback5 callback5 : Callback5.VALUES) {
            if (callback5.absent) {
                continue;
            } else {
                for (int i12 = 0; i12 < 2; i12++) {
                    byte b = callback5.id;
                    wireValueArr2[b][i12] = new WireValue(0, 31, Strings2.format(i12 + 8110, callback5.toString()), i12 * 31);
                    wireValueArr2[b][i12].writer = new IntWriter(1);
                    wireValueArr2[b][i12].reader = new IntExtractor(5);
                    // The key packs the field kind into the high byte and the id into the low
                    // byte: for id 3, (5 << 8) | 3 = 0x503 and (6 << 8) | 3 = 0x603, the same
                    // values the first layout loop rebuilds as b | 0x500 and b | 0x600.
                    this.bindings.put((short) (((i12 == 0 ? 5 : 6) << 8) | b), wireValueArr2[b][i12]);
                    // The second pair ranges over 0..252 and starts at 0 and 252; its kinds 17 and
                    // 18 shift to 0x1100 and 0x1200, matching the second layout loop.
                    wireValueArr3[b][i12] = new WireValue(0, 252, Strings2.format(i12 + 8093, callback5.toString()), i12 * 252);
                    wireValueArr3[b][i12].writer = new IntWriter(1);
                    wireValueArr3[b][i12].reader = new IntExtractor(5);
                    this.bindings.put((short) (((i12 == 0 ? 17 : 18) << 8) | b), wireValueArr3[b][i12]);
                }
            }
        }
        WireValue field3 = new WireValue(0, 6, Strings2.get(8092), 0);
        field3.writer = new IntWriter(3);
        field3.reader = new IntExtractor(7);
        field3.state.addSeparator();
        this.bindings.put((short) 19, field3);
        this.bindings.put((short) 23, new FlagComponent(Strings2.get(8091)));
        this.bindings.put((short) 21, new FlagComponent(Strings2.get(8086)));
        String title = Strings2.get(8131);
        ChannelState2 channelState2 = new ChannelState2();
        // Builds five 32 by 32 mark buttons in one row of tableWidget2; each click action carries
        // its own index i15, and applyChannelState(i15) runs only after the button is stored, so
        // the slot is already filled.
        channelState2.channels = new ResizableButton[5];
        channelState2.stateListener = KeyFactory.createTitledLabel(title);
        TableWidget2 tableWidget2 = new TableWidget2();
        channelState2.pageTrack = tableWidget2;
        for (int i15 = 0; i15 < 5; i15++) {
            AppState.initPlatform();
            channelState2.channels[i15] = new ResizableButton(32, 32);
            channelState2.channels[i15].setStyleName("mark-button");
            channelState2.channels[i15].setOnClick(new ActionRunnable4(i15, 6, channelState2));
            channelState2.applyChannelState(i15);
            AppState.initPlatform();
            ResizableButton resizableButton = (ResizableButton) channelState2.channels[i15];
            tableWidget2.model.add(resizableButton);
        }
        this.bindings.put((short) 34, channelState2);
        this.bindings.put((short) 22, new FlagComponent(Strings2.get(8085)));
        this.bindings.put((short) 24, new FlagComponent(Strings2.get(1922)));
        // Gathers candidates for key 20 into one builder from three sources: filtered
        // ItemRegistry3 entries, then one object per GameConfig.listB index, then one per listC
        // index. After mapping and flattening, distinct() drops repeats and keeps first-seen
        // order.
        Stream.Builder builder = Stream.builder();
        Stream filter = (ItemRegistry3.instance().byCode.values()).stream().filter(new FilterPredicate2(26));
        filter.forEach(new BuilderConsumer(builder, 0));
        IntStream.range(0, GameConfig.listB.length).mapToObj(new ArrayFactory2(28)).forEach(new BuilderConsumer(builder, 1));
        IntStream.range(0, GameConfig.listC.length).mapToObj(new ArrayFactory2(29)).forEach(new BuilderConsumer(builder, 2));
        List list2 = (List) builder.build().map(new ValueMapper2(7)).flatMap(new ValueMapper2(8)).distinct().collect(Collectors.toList());
        this.bindings.put((short) 20, new ChannelBinding(Strings2.get(8088), list2, 8087, new ValueMapper2(10), new TypedWriter(4), new ValueMapper2(11)));
        this.bindings.put((short) 32, new SelectionTree(Strings2.get(8120), Direction2.VALUES, new ValueMapper2(12), new TypedWriter(5), new ValueMapper2(13)));
        this.bindings.put((short) 33, new SelectionTree(Strings2.get(8121), AvatarPart.selectable, new ValueMapper2(14), new TypedWriter(6), new ValueMapper2(15)));
        // Key 0 and key Short.MIN_VALUE get item lists narrowed by one and by two
        // DuelUtils.filterByFlag passes respectively.
        List list3 = (List) DuelUtils.filterByFlag(27, (ItemRegistry3.instance().byCode.values()).stream()).collect(Collectors.toList());
        this.bindings.put((short) 0, new ChannelBinding(Strings2.get(0), list3, 8122, new ValueMapper2(17), new TypedWriter(7), new ValueMapper2(18)));
        List list4 = (List) DuelUtils.filterByFlag(29, DuelUtils.filterByFlag(28, ItemRegistry2.INSTANCE.allItems.values().stream())).collect(Collectors.toList());
        this.bindings.put(Short.MIN_VALUE, new ChannelBinding(Strings2.get(8005), list4, 8123, new ValueMapper2(19), new TypedWriter(8), new ValueMapper2(20)));
        this.searchPanel = new Background();
        this.searchPanel.setStyleName("advanced-search-dialog");
        this.searchPanel.setLayoutHandler(new ParallelGroupLayout(this.searchPanel));
        Background background = this.searchPanel;
        background.setNavigationHandler(new NodeB(background));
        // The navigator scrolls over searchPanel, so the focus handlers below call scrollToChild
        // to keep the focused row visible.
        this.navigator = new ListWidget(null);
        this.navigator.setScrollMode(2);
        this.navigator.setContent(this.searchPanel);
        Button3 button3 = new Button3(Strings2.get(8008));
        this.okButton = button3;
        button3.setStyleName("label-button-small2-centered");
        this.okButton.setOnClick(runnable);
        Button3 button32 = new Button3(Strings2.get(8112));
        this.cancelButton = button32;
        button32.setStyleName("label-button-small2-centered");
        this.cancelButton.setOnClick(new ResultHandler(this, 18, consumer));
        // Mode ZERO lays out the full form, and every other mode gets only the rows 9/10, 32/33
        // and Short.MIN_VALUE/23. Since each call appends a row, the call order is the on-screen
        // order. EXTENDED puts 9/10 first and the 12/16 row right after 2/7, while other variants
        // place 12/16 after 19/21. A variant that is neither EXTENDED nor BASIC shows neither the
        // 9/10 row nor the mark buttons.
        if (this.mode == ModeCode.ZERO) {
            ColorMode colorMode2 = ColorMode.EXTENDED;
            ColorMode colorMode3 = this.variant;
            if (colorMode3 == colorMode2) {
                bindShortcut((short) 9, (short) 10);
            } else if (colorMode3 == ColorMode.BASIC) {
                // A value of -1 tells bindShortcut to lay this widget out alone, with no partner.
                bindShortcut((short) 34, (short) -1);
            }
            bindShortcut((short) 1, (short) 8);
            bindShortcut((short) 2, (short) 7);
            if (this.variant == colorMode2) {
                bindShortcut((short) 12, (short) 16);
            }
            bindShortcut((short) 13, (short) 14);
            bindShortcut((short) 3, (short) 4);
            // Widgets were created above only for ids that are not absent, so the same check here
            // keeps bindShortcut from looking up a key that was never put.
            for (Callback5 callback52 : Callback5.VALUES) {
                if (!callback52.absent) {
                    byte b = callback52.id;
                    bindShortcut((short) (b | 0x500), (short) (b | 0x600));
                }
            }
            bindShortcut((short) 19, (short) 21);
            if (this.variant != colorMode2) {
                bindShortcut((short) 12, (short) 16);
            }
            bindShortcut((short) 11, (short) 15);
            for (Callback5 callback53 : Callback5.VALUES) {
                if (!callback53.absent) {
                    byte b2 = callback53.id;
                    bindShortcut((short) (b2 | 0x1100), (short) (b2 | 0x1200));
                }
            }
            bindShortcut((short) 20, (short) 22);
            if (this.variant == colorMode2) {
                bindShortcut((short) 0, (short) 23);
            }
            bindShortcut((short) 24, (short) -1);
        } else {
            bindShortcut((short) 9, (short) 10);
            bindShortcut((short) 32, (short) 33);
            bindShortcut(Short.MIN_VALUE, (short) 23);
        }
        // The combo's entries are license records kept by FilterPredicate4 for this dialog, each
        // mapped to an entry.
        List list5 = (List) (((ByteMap) AppState.licenseState.buffer.records).values()).stream().filter(new FilterPredicate4(5, this)).map(new IndexedMapper(28)).collect(Collectors.toList());
        ObservableList of = new ObservableList(list5);
        this.resultList = of;
        // A leading entry is inserted straight into items at index 0, so the combo's first choice,
        // selected below, is this entry rather than a record. The listeners stored in cache are
        // then called by hand, and that loop is skipped when cache is null.
        of.items.add(0, new NamedValue(null, Strings2.get(8084)));
        ListUpdateListener[] listeners = (ListUpdateListener[]) of.cache;
        if (listeners != null) {
            for (ListUpdateListener listObserver : listeners) {
                listObserver.onItemRangeRemoved(0, 0);
            }
        }
        // The trailing "<...>" entry appears only while the session holds fewer than baseLimit +
        // 10 searches for this mode.
        if (this.session.countFor(this.mode) < (byte) (AppState.licenseState.settings.baseLimit + 10)) {
            of.add(new NamedValue(null, ConversionUtils.appendIntAndText(8124, new StringBuilder("<"), ">")));
        }
        ComboBox comboBox = new ComboBox(of);
        this.scrollPane = comboBox;
        comboBox.setSelectedIndex(0);
        // The combo's change handler and the clear button share ResponseTask, told apart by the
        // codes 0 and 1.
        this.scrollPane.setOnChange(new ResponseTask(this, 0));
        Button3 button33 = new Button3(Strings2.get(8083));
        this.clearButton = button33;
        button33.setStyleName("label-button-small2-centered");
        this.clearButton.setOnClick(new ResponseTask(this, 1));
        Button3 button34 = new Button3(Strings2.get(8078));
        button34.setStyleName("label-button-small2-centered");
        // Unlike OK and cancel, this button's handler is given the button itself.
        button34.setOnClick(new ResultHandler(this, 19, button34));
        this.footer = new TableWidget2();
        Button3 button35 = this.okButton;
        FlexLayout model2 = this.footer.model;
        Cell2 cell;
        // Every variant except BASIC fills the footer with a spacer, the combo, clear, the extra
        // button, a second expanding gap and OK; BASIC shows only a spacer and OK, padded 5 from
        // the top. Each add returns a cell whose table is used to add the next widget on the same
        // row.
        if (this.variant != ColorMode.BASIC) {
            Cell2 spacerCell = model2.add(new Widget());
            spacerCell.expand();
            Cell2 buttonsCell = spacerCell.table.add(this.scrollPane).table.add(this.clearButton).table.add(button34);
            Cell2 gapCell = buttonsCell.table.add(new Widget());
            gapCell.expand();
            cell = gapCell.table.add(button35);
        } else {
            Cell2 spacerCell = model2.add(new Widget());
            spacerCell.expand();
            cell = spacerCell.table.add(button35);
            cell.padTop(5.0f);
        }
        cell.endRow();
        // The dialog stacks three rows: the footer, the scrolling form, then cancel centered
        // beneath.
        Cell2 footerCell = this.model.add(this.footer);
        footerCell.expand();
        footerCell.endRow();
        Cell2 navigatorCell = this.model.add(this.navigator);
        navigatorCell.padTop(5.0f);
        navigatorCell.endRow();
        Cell2 cancelCell = this.model.add(this.cancelButton);
        cancelCell.padTop(5.0f);
        cancelCell.alignCenter();
        cancelCell.endRow();
    }

    /**
     * Appends one form row. With value -1 the row holds only the cells of key; otherwise the cells
     * of key and value share one horizontal group and one vertical group and are aligned with each
     * other. Both codes must map to a ChannelCodec in bindings, since each lookup is cast to it.
     */
    public final void bindShortcut(short key, short value) {
        Background background = this.searchPanel;
        ShortKeyHashMap field = this.bindings;
        if (value == -1) {
            BaseChildGroup lG = background.horizontalGroup;
            BaseChildGroup rU = background.horizontalGroupFor(((ChannelCodec) field.get(key)).getCells());
            rU.warnUselessGap();
            lG.addGroup(rU);
            background.verticalGroup.addGroup(background.verticalGroupFor(((ChannelCodec) field.get(key)).getCells()));
            return;
        }
        BaseChildGroup lG3 = background.horizontalGroup;
        BaseChildGroup rU3 = background.horizontalGroupFor(((ChannelCodec) field.get(key)).getCells());
        rU3.alignWith(((ChannelCodec) field.get(value)).getCells());
        lG3.addGroup(rU3);
        BaseChildGroup lG22 = background.verticalGroup;
        BaseChildGroup rU22 = background.verticalGroupFor(((ChannelCodec) field.get(key)).getCells());
        rU22.alignWith(((ChannelCodec) field.get(value)).getCells());
        lG22.addGroup(rU22);
    }

    /**
     * Removes slot b from the session at once, before the prompt appears, and z records whether
     * nothing was stored there. The prompt text starts empty for a new slot; otherwise it starts
     * with the name of the record behind the combo's current selection, not the removed one.
     * ChannelJoiner receives b, the bytes and z.
     */
    public final void submitField(byte b, byte[] bArr) {
        boolean z = ((TypedRecord2) ((ByteMap) this.session.records).remove(b)) == null;
        TextPromptDialog confirmWidget3 = new TextPromptDialog(8080, 20, new ChannelJoiner(this, b, bArr, z));
        String str = z ? "" : ((TypedRecord2) ((NamedValue) this.scrollPane.getSelected()).payload).name;
        EditField bodyField = confirmWidget3.body;
        bodyField.setText(str);
        // Accepts 1 to 20 characters, each a space, a '|' (which is literal inside brackets), a
        // letter, a digit or punctuation.
        bodyField.setAllowedPattern("[ |\\p{L}|\\p{N}|\\p{P}]{1,20}");
        MainHud.instance.addChild(confirmWidget3);
        ServiceRegistry2.soundPool.post(new WidgetTask(confirmWidget3, 2));
    }

    /**
     * Returns [count, key, value, key, value, ...]. Widgets that are not busy are skipped, and if
     * any busy widget is not closed the whole result is null. Each included entry writes its
     * 2-byte key, then the codec's own bytes. If two codecs each wrote 4 bytes, the body is 2 * (2
     * + 4) = 12 bytes and the result is 13 bytes, starting with 2.
     */
    public final byte[] serializeBindings() {
        // The body must fit in 255 bytes, because a put past that throws BufferOverflowException.
        // The count is a byte, so more than 127 entries would wrap to a negative count.
        ByteBuffer allocate = ByteBuffer.allocate(255);
        ShortKeyHashMap shortKeyHashMap = this.bindings;
        IndexedElementView indexedElementView = new IndexedElementView(shortKeyHashMap, 3);
        byte b2 = 0;
        while (indexedElementView.hasNext()) {
            indexedElementView.refreshView();
            ChannelCodec om = (ChannelCodec) indexedElementView.getElement();
            if (!om.isBusy()) {
                continue;
            } else {
                if (!om.isClosed()) {
                    return null;
                }
                b2 = (byte) (b2 + 1);
                ShortKeyHashMap shortKeyHashMap2 = (ShortKeyHashMap) indexedElementView.owner;
                int i = indexedElementView.cursor;
                // The key comes from the owner map's keys array at the iterator cursor, the same
                // slot the element was just read from.
                allocate.putShort(shortKeyHashMap2.keys[i]);
                om.write(allocate);
            }
        }
        ((Buffer) allocate).flip();
        byte[] bArr = new byte[allocate.limit() + 1];
        bArr[0] = b2;
        allocate.get(bArr, 1, allocate.limit());
        return bArr;
    }

    /**
     * Requests focus on the panel's first widget on every update call.
     */
    @Override
    public final void onUpdate(DrawContext drawContext) {
        this.searchPanel.focusFirst();
    }

    @Override
    public final boolean handleInput(KeyEvent2 event) {
        // Acts only on pressed events whose type passes isFlagEnabled; everything else goes to the
        // superclass.
        if (ConversionUtils.isFlagEnabled(event.type) && event.isPressed()) {
            // While an EditField has focus, keys that are not navigation keys stay with the field.
            // Code 66 is swallowed, and outside controller mode the other keys go to the
            // superclass for typing; in controller mode they fall through to the navigation checks
            // below.
            if (!ActionTypes.isNavigationKey(event.keyCode) && (getFocused() instanceof EditField)) {
                if (event.keyCode == 66) {
                    AppState.initPlatform();
                    return true;
                }
                if (!ActionTypes.isControllerMode()) {
                    return super.handleInput(event);
                }
            }
            // UP inside the form steps back two focus positions. If that leaves the panel, OK
            // takes focus; otherwise the navigator scrolls to the new focus. From cancel, UP moves
            // backwards into the panel. UP is always consumed.
            if (DateFormats.matchesInput(event.keyCode, ActionTypes.UP)) {
                Widget widget = this.searchPanel;
                if (widget.hasFocus()) {
                    focusPrevious();
                    focusPrevious();
                    if (!widget.hasFocus()) {
                        this.okButton.requestFocus();
                    } else {
                        this.navigator.scrollToChild(getFocused());
                    }
                } else {
                    Widget widget2 = this.cancelButton;
                    if (widget2.hasFocus()) {
                        widget.moveFocus(-1, false);
                    }
                }
                return true;
            }
            // DOWN from the footer jumps to the form's first widget. Inside the form it steps
            // forward two positions and hands focus to cancel once focus leaves the panel.
            if (DateFormats.matchesInput(event.keyCode, ActionTypes.DOWN)) {
                TableWidget2 tableWidget2 = this.footer;
                Widget widget3 = this.searchPanel;
                if (tableWidget2.hasFocus()) {
                    widget3.focusFirst();
                } else {
                    if (widget3.hasFocus()) {
                        moveFocus(1, true);
                        moveFocus(1, true);
                        if (!widget3.hasFocus()) {
                            this.cancelButton.requestFocus();
                        } else {
                            this.navigator.scrollToChild(getFocused());
                        }
                    }
                }
                return true;
            }
            int i = event.keyCode;
            // LEFT and PREVIOUS move within the footer only when it has focus. Otherwise the loop
            // breaks and the key goes on to the checks below, where PREVIOUS moves focus across
            // the whole dialog.
            for (ActionTypes actionTypes : new ActionTypes[]{ActionTypes.LEFT, ActionTypes.PREVIOUS}) {
                if (actionTypes != null && actionTypes.matches(i)) {
                    TableWidget2 tableWidget22 = this.footer;
                    if (tableWidget22.hasFocus()) {
                        tableWidget22.focusPrevious();
                        return true;
                    }
                    break;
                }
            }
            int i2 = event.keyCode;
            // RIGHT and NEXT mirror the loop above, stepping forward within the footer.
            for (ActionTypes actionTypes2 : new ActionTypes[]{ActionTypes.RIGHT, ActionTypes.NEXT}) {
                if (actionTypes2 != null && actionTypes2.matches(i2)) {
                    TableWidget2 tableWidget23 = this.footer;
                    if (tableWidget23.hasFocus()) {
                        tableWidget23.moveFocus(1, true);
                        return true;
                    }
                    break;
                }
            }
            // Outside the footer, PREVIOUS and NEXT move one focus step, and the navigator scrolls
            // only if focus is still in the panel.
            if (DateFormats.matchesInput(event.keyCode, ActionTypes.PREVIOUS)) {
                focusPrevious();
                if (this.searchPanel.hasFocus()) {
                    this.navigator.scrollToChild(getFocused());
                }
                return true;
            }
            if (DateFormats.matchesInput(event.keyCode, ActionTypes.NEXT)) {
                moveFocus(1, true);
                if (this.searchPanel.hasFocus()) {
                    this.navigator.scrollToChild(getFocused());
                }
                return true;
            }
        }
        return super.handleInput(event);
    }
}
