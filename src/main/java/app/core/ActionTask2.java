/*
 * Runs one of several editor actions on the EditorScreen it holds, picked by the kind code given
 * at construction. The actions are: detach the screen from its panel, remove the selected event
 * entry, build and send a spawn chat command, reload the entry list for the chosen event, open a
 * condition or name dialog, remove a status effect, or reset or rebuild the screen. A task keeps
 * only owner and kind, so the same instance can be run again and again. Kinds 3 and 5, and any
 * kind without its own case, all call reset.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collection;

public final class ActionTask2 implements Runnable {

    /**
     * Chooses the branch in run. Values 0 to 9 have their own cases, and any other value, such as
     * the 10 used below, falls to default and resets the owner.
     */
    public final int kind;

    public final EditorScreen owner;

    public ActionTask2(EditorScreen owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        switch (kind) {
            case 0: {
                owner.panel.detach(owner);
                break;
            }
            case 1: {
                // An index of -1 means no row is selected, so nothing is removed.
                int index = owner.eventSelection.selection.index;
                if (index == -1) {
                    break;
                }

                // The entry is removed at the same index from the shown list and from the stored
                // per-event list in spawnTable. Kind 4 rebuilds the shown list from that stored
                // list, so the two must stay in step.
                owner.eventList.removeAt(index);
                ((ArrayList<EventSelector>) owner.spawnTable.get(((PlayerName) owner.eventChoice.getValue()).id, null)).remove(index);
                break;
            }
            case 2: {
                ComboBox eventChoice = owner.eventChoice;
                // Without a chosen event there is no PlayerName to read an id from, so the user
                // gets a toast and nothing is sent.
                if (eventChoice.getValue() == null) {
                    App.instance.showToast("No event selected");
                    break;
                }

                StringBuilder builder = new StringBuilder();

                byte eventId = ((PlayerName) eventChoice.getValue()).id;

                int spawnX = owner.spawnX.value;
                int spawnY = owner.spawnY.value;

                StringTable name = owner.nameField.text;

                int npcId = owner.npcId.value;

                byte[] sprites = EditorScreen.SPRITES;

                // A non-negative event id gives the long event command. A negative id gives the
                // short one, for example -1 yields "//spawnnpc", then npc id, name id, sprite,
                // facing, x, y, with a trailing space.
                if (eventId >= 0) {
                    builder.append("//eventspawnnpc");
                    builder.append(" ");
                    builder.append(((PlayerName) eventChoice.getValue()).id);
                    builder.append(" ");
                    builder.append(npcId);
                    builder.append(" ");
                    // The selection index is used directly into SPRITES, and the facing index into
                    // facings, so each choice's index must lie within its array.
                    builder.append(sprites[owner.spriteChoice.selection.index]);
                    builder.append(" ");
                    builder.append(owner.facings[owner.facingChoice.selection.index]);
                    builder.append(" ");
                    builder.append(spawnX);
                    builder.append(" ");
                    builder.append(spawnY);
                    builder.append(" ");
                    builder.append(name.id);
                    builder.append(" ");
                    builder.append(owner.speed.value);
                    builder.append(" ");
                    builder.append(owner.delay.value);
                    builder.append(" ");
                    // The three toggle flags are written as true or false text in the order A, B,
                    // C.
                    builder.append(owner.toggleA.state.hasPendingWork());
                    builder.append(" ");
                    builder.append(owner.toggleB.state.hasPendingWork());
                    builder.append(" ");
                    builder.append(owner.toggleC.state.hasPendingWork());
                    builder.append(" ");
                    builder.append(owner.saveButton.label);
                    builder.append(" ");
                    // The effect count comes before the pairs so the reader knows how many follow.
                    // Two effects give "2" followed by a type name and code, twice.
                    builder.append(owner.statusEffects.items.size());
                    
                    for (int i = 0; i < owner.statusEffects.items.size(); i++) {
                        EventRecord effect = (EventRecord) owner.statusEffects.items.get(i);
                        builder.append(" ");
                        builder.append(effect.type.name());
                        builder.append(" ");
                        builder.append(effect.code);
                    }
                } else {
                    builder.append("//spawnnpc");
                    builder.append(" ");
                    builder.append(npcId);
                    builder.append(" ");
                    builder.append(name.id);
                    builder.append(" ");
                    builder.append(sprites[owner.spriteChoice.selection.index]);
                    builder.append(" ");
                    builder.append(owner.facings[owner.facingChoice.selection.index]);
                    builder.append(" ");
                    builder.append(spawnX);
                    builder.append(" ");
                    builder.append(spawnY);
                    builder.append(" ");
                }
                // The finished line goes out through sendChat as a chat command.
                AppState.licenseState.sendChat(builder.toString());
                break;
            }
            case 3: {
                owner.reset();
                break;
            }
            case 4: {
                {
                    ObservableList list = owner.eventList;
                    ArrayList<EventSelector> items = list.items;
                    // The shown list is emptied and its selection reset to -1 before refilling, so
                    // kind 1 never acts on a stale index.
                    items.clear();
                    list.closeAll();
                    owner.eventSelection.setSelected(-1, true, MouseEventType.SET_SELECTED);

                    byte id = ((PlayerName) owner.eventChoice.getValue()).id;

                    // The first time an event id is chosen, it gets an empty stored list. Later
                    // lookups, including kind 1's removal, then never see null.
                    if (owner.spawnTable.get(id, null) == null) {
                        owner.spawnTable.put(id, new ArrayList<EventSelector>());
                    }

                    Collection<EventSelector> selectors = (Collection<EventSelector>) owner.spawnTable.get(id, null);
                    {
                        int startIndex = list.items.size();
                        int endIndex;

                        // The end index is inclusive. Three selectors inserted at 0 give the range
                        // 0 to 2, and no selectors give 0 to -1.
                        endIndex = selectors.size() + startIndex - 1;
                        list.items.addAll(startIndex, selectors);

                        ListUpdateListener[] listeners = (ListUpdateListener[]) list.cache;

                        if (listeners != null) {
                            for (ListUpdateListener listener : listeners) {
                                // Each listener stored in list.cache receives the start and
                                // inclusive end of the inserted range.
                                listener.onItemRangeRemoved(startIndex, endIndex);
                            }
                        }
                    }

                    boolean enable;

                    // Editing controls are enabled only for positive ids, so an id of 0 or a
                    // negative id disables all seven.
                    enable = id > 0;

                    owner.addButton.setEnabled(enable);
                    owner.removeButton.setEnabled(enable);
                    owner.toggleB.setEnabled(enable);
                    owner.saveButton.setEnabled(enable);
                    owner.toggleA.setEnabled(enable);
                    owner.toggleC.setEnabled(enable);
                    owner.statusSelection.setEnabled(enable);
                }
                break;
            }
            case 5: {
                owner.reset();
                break;
            }
            case 6: {
                owner.rebuild();
                break;
            }
            case 7: {
                {
                    EditorScreen editor = owner;

                    TableWidget2 conditionDialog = new TableWidget2();

                    // The condition value is held between 0 and 255 and starts at 0.
                    BoundedIntValue statusValue = new BoundedIntValue(0, 255, 0);

                    IntValueAdjuster intEditor = new IntValueAdjuster(statusValue);

                    {
                        ComboBox statusChoice = new ComboBox(new ObservableList(EventType.values()));

                        statusChoice.setSelectedIndex(0);
                        // Changing the condition runs a task with kind 10, which has no case here,
                        // so it resets the owner through default.
                        statusChoice.setCallback(new ActionTask2(editor, 10));

                        {
                            TextLabel3 infoLabel = new TextLabel3("");

                            // The value editor's callback is a ResultHandler with kind 11, given
                            // the editor and the initially empty info label.
                            intEditor.addCallback(new ResultHandler(intEditor, 11, infoLabel));

                            {
                                Layout2 layout = conditionDialog.model;

                                Cell2 choiceCell = layout.add(new TextLabel3("Condition")).table.add(statusChoice);
                                choiceCell.setWidth(200f);
                                choiceCell.apply();
                                layout.add(new TextLabel3("Value")).table.add(intEditor).apply();
                                Cell2 infoCell = layout.add(infoLabel);
                                infoCell.setHeight(30f);
                                // A span of 2 lets the info row stretch across both the label
                                // column and the control column of the rows above.
                                infoCell.span = 2;
                            }

                            {
                                // On confirm, DispatchRunnable2 with kind 18 receives the
                                // condition choice and the value editor; no handler is given for
                                // the third argument.
                                App.instance.showDialog(new ConfirmDialog8(
                                    conditionDialog,
                                    new DispatchRunnable2(editor, statusChoice, intEditor, 18),
                                    null
                                    ));
                            }
                        }
                    }
                }
                break;
            }
            case 8: {
                // The selected status effect is removed by its list index.
                int index = owner.statusSelection.selection.index;
                owner.statusEffects.removeAt(index);
                break;
            }
            case 9: {
                {
                    TableWidget2 nameDialog = new TableWidget2();

                    EditField nameEditor = new EditField(null);

                    {
                        TextLabel3 label = new TextLabel3("Name");
                        Cell2 nameCell = nameDialog.model.add(label).table.add(nameEditor);
                        nameCell.setWidth(200f);
                        nameCell.apply();
                    }

                    // On confirm, ResultHandler with kind 12 receives the name field.
                    App.instance.showDialog(new ConfirmDialog8(
                            nameDialog,
                            new ResultHandler(
                                owner,
                                12,
                                nameEditor
                                ),
                            null
                            ));
                }
                break;
            }
            default: {
                owner.reset();
                break;
            }
        }
    }
}
