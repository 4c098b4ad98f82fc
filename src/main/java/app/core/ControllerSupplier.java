/*
 * Builds the controller for one dialog page on demand: the int given at construction picks which
 * page get creates, always from the same DialogView and its textLayout. Most list pages read codes
 * from the page's own source table and make one button per code, labelled from a registry or
 * string lookup. Each button gets an ActionRunnable5 carrying its 1-based position and a per-page
 * number from 9 to 13. Cases 2 to 5 then add an end button in the last slot, and case 6 does not.
 * Kinds outside 0 to 6 fall back to the same OK widget as case 0.
 */
package app.core;

import java.text.NumberFormat;
import java.util.function.Supplier;

public final class ControllerSupplier implements Supplier {

    public final DialogView context;
    /**
     * Selects the page that get builds. Only 0 to 6 have their own cases.
     */
    public final int kind;

    public ControllerSupplier(DialogView context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public Object get() {
        Object result = null;
        switch(this.kind) {
            case 0:
                result = new OkButtonWidget(this.context, this.context.textLayout);
                break;
            case 1:
                // Two-button page: each button gets a SwitchStateTask on the same controller, with
                // index 0 for the first button and 1 for the second.
                final TrackedController superAction = new TrackedController(this.context, this.context.textLayout);
                final Button3 actionA = new ButtonWidget(Strings2.get(MessageKeys.LABEL_FIRST));
                actionA.addListener(new SwitchStateTask(superAction, 0));
                // The second button is also kept in tracker and added to defaultButtons. The first
                // button lives only in entries.
                superAction.tracker = new ButtonWidget(Strings2.get(MessageKeys.LABEL_SECOND));
                superAction.tracker.addListener(new SwitchStateTask(superAction, 1));
                superAction.defaultButtons.add(superAction.tracker);
                superAction.entries = new Button3[] {actionA, superAction.tracker};
                result = superAction;
                break;
            case 2:
                DialogOptionPage selectInventoryItem = new ViewController(this.context, this.context.textLayout);
                LookupTable inventoryItems = selectInventoryItem.source;
                short[] inventoryItemCodes = inventoryItems.offsets;
                // One slot per code plus a final slot for the end button, so n codes give n+1
                // entries and the end button is numbered n+1.
                selectInventoryItem.entries = new Button3[inventoryItemCodes.length + 1];

                for (int i = 0; i < inventoryItemCodes.length; ++i) {
                    ItemRegistry2 itemManager;
                    GameItem itemData;
                    fillEntry:
                    // ElementIndex numbers the five list kinds 6 to 10 (DialogView's ViewController
                    // cases); less 5 they are this switch's cases 1 to 5.
                    switch (ElementIndex.indexMap[inventoryItems.materialType.value] - 5) {
                        case 1:
                        case 2:
                            short itemCode = inventoryItemCodes[i];
                            selectInventoryItem.entries[i] = new ResizableButton();
                            // Unit lists take the label from the ItemRegistry3 unit name and show
                            // its icon tiles at 2x scale. A missing unit still gets a button,
                            // labelled ???, with no icon.
                            final Unit3 unit = ItemRegistry3.instance().findByCode(itemCode);
                            if (unit == null) {
                                ((ResizableButton) selectInventoryItem.entries[i]).setText2("???");
                            } else {
                                ((ResizableButton) selectInventoryItem.entries[i]).setText2(unit.getName(false));
                                ((ResizableButton) selectInventoryItem.entries[i]).sizer.setAtlasFrames(IconFactory.INSTANCE.getTiles((byte) 0, unit.unitId, false, false));
                                ((ResizableButton) selectInventoryItem.entries[i]).sizer.scale = 2.0F;
                            }

                            AppState.initPlatform();
                            break fillEntry;
                        case 3:
                            short itemId = inventoryItemCodes[i];
                            selectInventoryItem.entries[i] = new ResizableButton();
                            itemManager = ItemRegistry2.INSTANCE;
                            // getOrCreate is used here, so there is no null branch. The tile comes
                            // from TileCache by the item's itemId, and the button is sized 20 by
                            // 14 after scaling.
                            itemData = itemManager.getOrCreate(itemId);
                            ((ResizableButton) selectInventoryItem.entries[i]).setText2(Strings2.get(itemData.nameId));
                            ((ResizableButton) selectInventoryItem.entries[i]).sizer.setRegions(TileCache.instance.getTile(itemData.itemId));
                            ((ResizableButton) selectInventoryItem.entries[i]).sizer.scale = 2.0F;
                            AppState.initPlatform();
                            ((ResizableButton) selectInventoryItem.entries[i]).sizer.setSize(20, 14);
                            break fillEntry;
                        default:
                            selectInventoryItem.entries[i] = new ButtonWidget();
                            itemManager = ItemRegistry2.INSTANCE;
                            short defaultItemCode = inventoryItemCodes[i];
                            itemData = itemManager.getOrCreate(defaultItemCode);
                            String text;
                            StringBuilder textBuilder;
                            // The outer default covers list kinds 4 and 5 and any value outside 1
                            // to 5. This second switch on the same value picks the label format.
                            switch (ElementIndex.indexMap[inventoryItems.materialType.value] - 5) {
                                case 4:
                                    textBuilder = new StringBuilder();
                                    textBuilder.append(Strings2.get(itemData.nameId));
                                    textBuilder.append(" - $");
                                    // Price label: the name, then " - $" and maxHp formatted for
                                    // the default locale; for example, 1500 gives "Name - $1,500"
                                    // in an English locale.
                                    text = NumberFormat.getInstance().format(itemData.maxHp);
                                    text = textBuilder.append(text).toString();
                                    break;
                                case 5:
                                    textBuilder = new StringBuilder();
                                    // Quantity label: the count stored at the same index in the
                                    // table's codes, then "x " and the name; for example, 3 gives
                                    // "3x Name".
                                    textBuilder.append(inventoryItems.codes[i]);
                                    textBuilder.append("x ");
                                    text = Strings2.get(itemData.nameId);
                                    text = textBuilder.append(text).toString();
                                    break;
                                default:
                                    text = Strings2.get(itemData.nameId);
                            }

                            ((ButtonWidget) selectInventoryItem.entries[i]).setText2(text);
                            break fillEntry;
                    }

                    // Runs for every entry, because each case leaves the inner switch by break
                    // fillEntry. The position is cast to byte, so it stays positive only up to 127
                    // entries (i = 127 gives -128).
                    selectInventoryItem.entries[i].addListener(new ActionRunnable5(selectInventoryItem, (byte) (i + 1), 11));
                }

                selectInventoryItem.entries[inventoryItemCodes.length] = ((DialogOptionPage) selectInventoryItem).createEndButton((byte) (inventoryItemCodes.length + 1));
                result = selectInventoryItem;
                break;
            case 3:
                DialogOptionPage selectSkill = new EffectWrapper(this.context, this.context.textLayout);
                short[] skillCodes = selectSkill.source.offsets;
                selectSkill.entries = new Button3[skillCodes.length + 1];

                for (int i = 0; i < skillCodes.length; ++i) {
                    selectSkill.entries[i] = new ButtonWidget();
                    // Each skill code packs two bytes: the high byte is the group and the low byte
                    // is read back as a signed byte. For example, 0x0281 looks up group 2 with id
                    // -127.
                    final RecordHeader skill = ValueStore.INSTANCE.lookup((byte) ((skillCodes[i] >> 8) & 255), (short) (byte) (skillCodes[i] & 255));
                    // An unknown skill still gets a button, and its label shows the raw code, for
                    // example "??? - 641" for 0x0281.
                    if (skill == null) {
                        ((ButtonWidget) selectSkill.entries[i]).setText2("??? - " + skillCodes[i]);
                    } else {
                        ((ButtonWidget) selectSkill.entries[i]).setText2(skill.getLabel());
                    }

                    selectSkill.entries[i].addListener(new ActionRunnable5(selectSkill, (byte) (i + 1), 12));
                }

                selectSkill.entries[skillCodes.length] = ((DialogOptionPage) selectSkill).createEndButton((byte) (skillCodes.length + 1));
                result = selectSkill;
                break;
            case 4:
                DialogOptionPage selectQuestion = new DelayedTrigger(this.context, this.context.textLayout);
                // Fixed page: five option buttons plus the end button numbered 6.
                selectQuestion.entries = new Button3[6];
                NumberFormat format = NumberFormat.getInstance();
                for(var i = 0; i < 5; i++) {
                    selectQuestion.entries[i] = new ButtonWidget();
                    short v;
                    if (i < 4) {
                        v = DelayedTrigger.LEVEL_DELAYS[i];
                    } else {
                        // The fifth option is 9999 minus the character's level; for example, level
                        // 120 gives 9879. The label also shows v*5 = 49395, computed as an int, so
                        // it does not wrap at the short limit.
                        v = (short) (9999 - AppState.licenseState.character.level);
                    }

                    ((ButtonWidget) selectQuestion.entries[i]).setText2(Strings2.format(16777291, format.format(v), format.format(v * 5)));
                    selectQuestion.entries[i].addListener(new ActionRunnable5(selectQuestion, (byte) (i + 1), 9));
                }

                selectQuestion.entries[5] = ((DialogOptionPage) selectQuestion).createEndButton((byte) 6);
                result = selectQuestion;
                break;
            case 5:
                DialogOptionPage confirmAction = new DataRequest(this.context, this.context.textLayout);
                LookupTable confirmItems = confirmAction.source;
                short[] itemCodes = confirmItems.offsets;
                confirmAction.entries = new Button3[itemCodes.length + 1];

                for(int i = 0; i < itemCodes.length; ++i) {
                    confirmAction.entries[i] = new ButtonWidget();
                    Unit3 item = ItemRegistry3.instance().findByCode(itemCodes[i]);
                    if (item == null) {
                        ((ButtonWidget) confirmAction.entries[i]).setText2("???");
                    } else {
                        // The label joins the unit name with a formatted string built from the
                        // count stored at the same index in the table's codes.
                        String stringbuilder = item.getName(false) + " - " + Strings2.format(16777270, NumberFormat.getInstance().format(confirmItems.codes[i]));
                        ((ButtonWidget) confirmAction.entries[i]).setText2(stringbuilder);
                    }

                    confirmAction.entries[i].addListener(new ActionRunnable5(confirmAction, (byte) (i + 1), 10));
                }

                confirmAction.entries[itemCodes.length] = ((DialogOptionPage) confirmAction).createEndButton((byte) (itemCodes.length + 1));
                result = confirmAction;
                break;
            case 6:
                DialogOptionPage selectAction = new SkillRequirement(this.context, this.context.textLayout);
                // Names come from StringTable for the source's minVersion to maxVersion range. The
                // entries array matches their count exactly, with no end button.
                String[] actionNames = StringTable.INSTANCE.getStrings(selectAction.source.minVersion, selectAction.source.maxVersion, selectAction.source.names);
                selectAction.entries = new Button3[actionNames.length];

                for(int i = 0; i < actionNames.length; ++i) {
                    selectAction.entries[i] = new ButtonWidget();
                    ((ButtonWidget) selectAction.entries[i]).setText2(actionNames[i]);
                    selectAction.entries[i].addListener(new ActionRunnable5(selectAction, (byte) (i + 1), 13));
                }

                result = selectAction;
                break;
            default:
                result = new OkButtonWidget(this.context, this.context.textLayout);
        }

        return result;
    }

}
