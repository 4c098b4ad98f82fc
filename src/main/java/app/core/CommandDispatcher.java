/*
 * Reacts to an int value, in most cases a key code, by running the behaviour chosen by kind on the
 * payload given at construction. Each kind casts the payload to its own widget or state type and
 * runs search refreshes, chat prefix parsing, a capped result list, debounced rescheduling or
 * colour parsing. Key 66 acts as enter and 111 as escape.
 */
package app.core;

public final class CommandDispatcher implements IntCallback {
    /**
     * Kind and payload must match. A payload of the wrong type for its kind throws
     * ClassCastException on the first value.
     */
    public final int kind;
    public final Object payload;

    public CommandDispatcher(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void onValue(int param) {
        int operation = this.kind;
        Object tag = this.payload;
        switch (operation) {
            case 0: {
                final InventoryTabbedFrame frame = (InventoryTabbedFrame) tag;
                // Keys 66 and 111 only refresh the selection and skip searching.
                if (param == 66 || param == 111 /*ESC*/) {
                    frame.refreshSelection();
                    return;
                }
                final String search = AddressUtil.normalize(frame.searchField.model.text, true);
                // An empty normalized search refreshes every tab and selects nothing.
                if (search.isEmpty()) {
                    for (final InventoryScreen s2 : frame.tabContents)
                        s2.refreshItems();
                    return;
                }
                frame.selectedRow = -1;
                // The current tab is refreshed first, so a match there wins over any other tab.
                Widget found = frame.tabContents[frame.type.index].refreshItems();
                Direction2 validTabIndex = frame.type;
                final Direction2[] values = frame.tabOrder;
                // Every other tab is still refreshed, but found is replaced only while it is null.
                // For example, with no match in the current tab and matches in tabs B then C of
                // tabOrder, B is selected.
                for (int length = values.length, i2 = 0; i2 < length; ++i2) {
                    final Direction2 tab = values[i2];
                    if (tab != frame.type) {
                        final Widget candidate = frame.tabContents[tab.index].refreshItems();
                        if (found == null) {
                            validTabIndex = tab;
                            found = candidate;
                        }
                    }
                }
                if (found != null) {
                    final Widget actionBar = frame.searchField;
                    // Visibility is read before the tab changes so that the search field is closed
                    // only if it was showing.
                    final boolean keepSearch = actionBar.isVisible();
                    frame.tabPane.select((RadioOption) frame.tabPane.options.get(validTabIndex.index));
                    if (keepSearch) {
                        DialogRegistry.close(actionBar);
                    }
                    frame.tabContents[validTabIndex.index].contentLayout.scrollToChild(found);
                    return;
                }
                // With no match in any tab, nothing is selected or scrolled.
                break;
            }
            case 1: {
                final ChatPanel panel = (ChatPanel) tag;
                // Kinds 1, 2, 3 and 5 respond only to key 66 and ignore every other value.
                if (param == 66) {
                    panel.dismiss();
                    return;
                }
                return;
            }
            case 2: {
                final LoginWindow window = (LoginWindow) tag;
                if (param == 66) {
                    // Enter fires the submit button's change event, as the confirm dialog does in
                    // kind 3.
                    window.submitButton.state.dispatchChange();
                    return;
                }
                return;
            }

            case 3: {
                final ConfirmDialog dialog = (ConfirmDialog) tag;
                if (param == 66) {
                    dialog.button.state.dispatchChange();
                    return;
                }
                return;
            }
            case 4: {
                final ChatState inst = (ChatState) tag;
                // Enter sends, and up and down step through history by +1 and -1. Prefix parsing
                // below still runs for every key.
                if (param == 66) {
                    inst.send();
                } else if (param == 19 /*DPAD_UP*/)
                    inst.scrollHistory(1);
                else if (param == 20 /*DPAD_DOWN*/)
                    inst.scrollHistory(-1);
                final EditField input = inst.inputField;
                final String lower = input.model.getText();
                // A case-insensitive "/r " prefix switches to the next reply target after the
                // current one and removes the 3 prefix characters.
                if (lower.regionMatches(true, 0, "/r ", 0, 3)) {
                    final String replyTarget = TextCycler.INSTANCE.nextValue(inst.target);
                    // Without a next target, the text and target stay as they are.
                    if (replyTarget == null) {
                        return;
                    }
                    inst.setTarget(replyTarget);
                    input.setText(lower.substring(3));
                    return;
                }
                // Only channels whose enabled is non-null are tried, in values order. The first
                // matching prefix sets the channel and cuts it from the text.
                for (final MessageType channel : MessageType.values) {
                    if (channel.enabled != null) {
                        for (final String tag2 : channel.prefixes) {
                            if (AddressUtil.matchesPrefix(lower, tag2)) {
                                int length2;
                                if (channel == MessageType.WHISPER) {
                                    // A whisper needs at least three space-separated parts with a
                                    // non-blank second one, the target. Otherwise the next prefix
                                    // is tried.
                                    if (!lower.contains(" ")) {
                                        continue;
                                    }
                                    final String[] parts = lower.split(" ");
                                    if (parts.length < 3 || parts[1].trim().length() < 1) {
                                        continue;
                                    }
                                    inst.target = parts[1];
                                    inst.setChannel(channel);
                                    // For a two-character prefix and target "bob", the cut is 2 +
                                    // 1 + 3 = 6 characters, so the space before the message stays
                                    // in the text.
                                    length2 = tag2.length() + 1 + inst.target.length();
                                } else {
                                    inst.setChannel(channel);
                                    length2 = tag2.length();
                                }
                                input.setText(lower.substring(length2));
                                return;
                            }
                        }
                    }
                }
                return;
            }
            case 5: {
                final ToggleHandler toggleHandler = (ToggleHandler) tag;
                if (param == 66) {
                    toggleHandler.toggle();
                    return;
                }
                return;
            }
            case 6: {
                final InteractionPanel panel = (InteractionPanel) tag;
                if (param == 111) {
                    panel.close();
                    return;
                }
                if (param == 66) {
                    // Enter runs the first match from the last rebuild, if there was one, and
                    // closes the panel either way.
                    final Runnable selected = (Runnable) panel.ownerTrack;
                    if (selected != null) {
                        selected.run();
                    }
                    panel.close();
                    return;
                }
                // Any other value rebuilds the result table from the edit text, and empty text
                // just clears it.
                final FlexLayout panelProps = ((TableWidget2) panel.dragPanel).model;
                final EditField item = (EditField) panel.listener;
                if (item.model.text.isEmpty()) {
                    panelProps.clear();
                    return;
                }
                final String id2 = item.model.text;
                // Text that isn't a number leaves the id at -1, so each item's accept sees both
                // the id and the raw text.
                int itemId = -1;
                try {
                    itemId = Integer.parseInt(id2);
                } catch (NumberFormatException ex) {
                    // not a number: match by text only
                }
                // Cleared so that the first match of this rebuild becomes the item that enter
                // runs.
                panel.ownerTrack = null;
                panelProps.clear();
                panelProps.setSpacing(10.0f);
                panelProps.beginRow();
                panelProps.row();
                final Cell2 cell = panelProps.defaults;
                cell.reset();
                cell.setPadding(2.0f);
                panelProps.column(1).setWidth(60.0f);
                panelProps.column(3).finish();
                int count = 0;
                final SequenceIterator it = ((OpenHashMap) panel.items).values();
                while (it.hasNext()) {
                    final ResultCallback2 pt = (ResultCallback2) it.next();
                    // The cap is checked before accept. Once 100 rows are shown, the next value of
                    // any kind adds the note and ends the rebuild.
                    if (count >= 100) {
                        final Cell2 textItem = panelProps.createTextItem("Showing first 100 results only");
                        textItem.markTruncated();
                        textItem.maxLines = 99;
                        return;
                    }
                    if (pt.accept(itemId, id2)) {
                        if (panel.ownerTrack == null) {
                            panel.ownerTrack = pt;
                        }
                        pt.dispatch(panelProps);
                        panelProps.row();
                        ++count;
                    }
                }
                return;
            }
            case 7: {
                final FlagHolder holder = (FlagHolder) tag;
                holder.check();
                return;
            }
            case 8: {
                final AuctionScreen flags = (AuctionScreen) tag;
                // A new search always restarts from page 0 before the refresh is scheduled.
                flags.pageNumber = 0;
                flags.scheduleRefresh();
                final String query = flags.searchField.model.text;
                return;
            }
            case 9: {
                ((ReportScreen) tag).refresh();
                return;
            }
            case 10: {
                ((PartyScreen) tag).applySearchFilter(false);
                return;
            }
            case 11: {
                ((RentalWindow) tag).buildPanels();
                return;
            }
            case 12: {
                final AccountSearch instance = (AccountSearch) tag;
                // Debounces the search. A first key with nothing pending schedules it 250 ms out,
                // and a later key replaces the pending task but keeps its remaining time. For
                // example, a deadline 180 ms away yields a new task in 0.18 s.
                final ScheduledTask2 pending = instance.pending;
                long delay;
                if (pending != null) {
                    long deadline;
                    // The deadline is read under the pending task's lock, and only a positive one
                    // is treated as still scheduled.
                    synchronized (pending) {
                        deadline = pending.deadline;
                    }
                    if (deadline > 0L) {
                        delay = instance.pending.getDeadline() - System.nanoTime() / 1000000L;
                        instance.pending.cancel();
                        instance.pending = null;
                    } else {
                        delay = 250L;
                    }
                } else {
                    delay = 250L;
                }
                final TaskRunnable6 task = new TaskRunnable6(3, instance);
                // The delay is in milliseconds and the scheduler takes seconds, so 250 becomes
                // 0.25.
                TaskScheduler3.schedule(task, delay / 1000.0F);
                instance.pending = task;
                return;
            }
            case 13: {
                ((ActionTarget) tag).setActive(false);
                return;
            }
            case 14: {
                ((DexCard) tag).execute();
                return;
            }
            case 15: {
                final SocialWindow flags = (SocialWindow) tag;
                final String searchText = flags.groupSearchField.model.text;
                final SortedTableModel table = flags.groupTable;
                final LiteralMatcher model1 = table.filter;
                // Setting the filter text alone doesn't reorder the table, so resort must follow.
                model1.text = searchText;
                table.resort();
                return;
            }
            case 16: {
                final EditField field = (ZeroDefaults) tag;
                final String text = field.model.text;
                if (text != null) {
                    for (int i3 = 0; i3 < text.length(); ++i3) {
                        // One character a number field does not take clears the whole field; null
                        // text is left alone.
                        if (CommonUtils.isNotDigit(text.charAt(i3))) {
                            field.setText("");
                            return;
                        }
                    }
                }
                return;
            }
            default: {
                // Any kind above 16 treats the payload as a settings page, where escape resets it.
                final SettingsPage page = (SettingsPage) tag;
                if (param == 111) {
                    page.reset();
                    return;
                }
                // The input is parsed on every value, setting or clearing the error each time. The
                // color is applied only when the key code is 66 (enter) and parsing succeeded.
                ColorValue color = null;
                try {
                    color = ColorValue.parse("#".concat(page.hexInput.model.text));
                    page.hexInput.setError(null);
                } catch (Exception ex) {
                    page.hexInput.setError("Invalid color format");
                }
                if (CoroutineIntrinsics.toKeyCode(param) == 66 && color != null) {
                    page.applyColor(color.toRgb());
                }
                return;
            }
        }
    }
}
