/*
 * A fixed 48 by 48 slot in a SeedPlantDialog3 that accepts dropped items and, after each change,
 * recomputes what the dialog's filler slot shows. onDrop checks the item (it must have details,
 * and job slot table 1 must have room for one more copy), clamps the amount and calls setItem.
 * setItem sums five detail stats over all filled slots and picks a filler id from the strongest
 * stat or the total. It hides the filler and its description when fewer than two slots are used.
 * The filler slot is itself an ItemSlot but returns early from both paths.
 */
package app.core;

public final class ItemSlot extends ItemSlotBase {

    public final SeedPlantDialog3 inventory;

    public ItemSlot(SeedPlantDialog3 dialog) {
        // The slot starts empty: id 0, level 0, TimeSpan.ZERO.
        super((short) 0, TimeSpan.ZERO, (short) 0, (short) 0, true);
        this.inventory = dialog;
        this.insetX = 0xc;
        this.insetY = 0x6;
        this.setStyle("item-slot");
    }

    @Override
    public final void layout() {
        // 0x30 is 48, so minimum, maximum and current size are pinned to the same square.
        this.setMinimumSize(0x30, 0x30);
        this.setMaxSize(0x30, 0x30);
        this.setSize(0x30, 0x30);
    }

    @Override
    public final void refreshLayout(SharedLoggerContract label) {
        this.layout();
    }

    @Override
    public final void setItem(byte kind, short slot, short level) {
        super.setItem(kind, slot, level);

        SeedPlantDialog3 dialog = this.inventory;
        // The filler returns here, so calling filler.setItem below does not run this recomputation
        // again.
        if (this == dialog.fillerSlot) return;

        // ==================== 统计填充的物品 ====================
        int[] statsSum = new int[5]; // 各项素质总值
        int total = 0; // 总素质
        int usedCount = 0;
        short[] acceptedItems = new short[10];
        int acceptedCount = 0;

        // Collects the ids of every slot holding an id of 1 or more, growing the buffer to double
        // its length when it is full. usedCount and acceptedCount always end equal.
        for (int index = 0; index < dialog.slots.length; ++index) {
            short id = dialog.slots[index].itemId;
            if (id < 1) continue;
            ++usedCount;
            int newCount = acceptedCount + 1;
            if (newCount > acceptedItems.length) {
                short[] grown = new short[Math.max(acceptedItems.length << 1, newCount)];
                System.arraycopy(acceptedItems, 0, grown, 0, acceptedItems.length);
                acceptedItems = grown;
            }
            acceptedItems[acceptedCount] = id;
            acceptedCount = newCount;
        }
        short[] items = new short[acceptedCount];
        if (acceptedCount != 0) System.arraycopy(acceptedItems, 0, items, 0, items.length);

        // ==================== 统计 ====================

        boolean isMajigong = false;
        for (int i = 0; i < items.length; i++) {
            short itemId = items[i];
            // The resolved id drives both the registry lookup and the special-item check below.
            itemId = GameUtils.resolveItemId(itemId);
            GameItem item = ItemRegistry2.INSTANCE.getOrCreate(itemId);
            // Items without details add nothing to the sums and cannot trigger the special filler.
            if (!item.hasDetails()) {
                continue;
            }
            
            if (itemId == 5208 || itemId == 1175) {
                isMajigong = true;
            }
            
            // statsSum has five entries, so details must hold at least five values.
            for (int j = 0; j < statsSum.length; ++j) {
                statsSum[j] += item.details[j];
                total += item.details[j];
            }
        }

        short newFiller;
        if (isMajigong) {
            newFiller = 1118;
        } else {
            // ==================== 判断最高素质 ====================
            int max = 0;
            int highestStatIndex = 0;
            // Only a strictly larger sum replaces max, so ties keep the lower index. For example,
            // sums {40, 40, 10, 0, 0} pick index 0, and since 40 lies in 30..59 the filler becomes
            // 1106.
            for (int i = 0; i < statsSum.length; i++) {
                if (statsSum[i] > max) {
                    max = statsSum[i];
                    highestStatIndex = i;
                }
            }
            
            // 最高素质 ≥60 与 ≥30 各对应一段道具编号，否则按总素质判断
            if (max >= 30) {
                if (max >= 60) {
                    newFiller = (short)(1112 + highestStatIndex);
                } else {
                    newFiller = (short)(1106 + highestStatIndex);
                }
            } else {
                // For example, five stats of 20 give a max of 20 but a total of 100, so the filler
                // is 1117.
                if (total >= 80) {
                    newFiller = 1117;
                } else {
                    newFiller = 1111;
                }
            }
        }
        
        // With fewer than two filled slots there is no filler, even when the special item set
        // isMajigong.
        if (usedCount < 2) newFiller = 0;

        EventListenerBase lineBreak = dialog.lineBreak;
        ItemSlot filler = dialog.fillerSlot;
        if (newFiller < 1) {
            filler.setVisible(false);
            lineBreak.setVisible(false);
        } else {
            GameItem item = ItemRegistry2.INSTANCE.getOrCreate(newFiller);
            // Level -1 is written to the filler slot.
            filler.setItem((byte) 0, newFiller, (short) -1);
            lineBreak.setText(item.buildDescription());
            filler.setVisible(true);
            lineBreak.setVisible(true);
        }
    }

    /**
     * A null entry clears this slot. Otherwise the method counts how many slots already hold each
     * id and asks job slot table 1 whether one more copy of the dropped id fits. If it does not, a
     * message naming the entry is shown and the slot is left unchanged.
     */
    @Override
    public final void onDrop(ItemEntry entry) {
        SeedPlantDialog3 dialog = this.inventory;
        if (this == dialog.fillerSlot) {
            return;
        }
        if (entry == null) {
            this.setItem((byte) 0, (short) 0, (short) 0);
            return;
        }
        
        GameItem gameItem = entry.info;
        if (gameItem == null) {
            return;
        }
        if (!gameItem.hasDetails()) {
            AppState.licenseState.notifyGame(Strings2.get(0x2172));
            return;
        }
        
        SlotInfo slot = entry.source;
        short itemId = slot.slot;
        ShortShortMap map = new ShortShortMap();
        int index = 0;
        ItemSlot[] slots;
        int slotCount = (slots = dialog.slots).length;
        short amount = 1;
        while (index < slotCount) {
            short slotItemId = slots[index].itemId;
            if (slotItemId >= 1) {
                map.increment(slotItemId);
            }
            ++index;
        }
        short nextCount = (short)(map.getAt(itemId) + 1);
        GameSession session = AppState.licenseState;
        FlagEnum flag = FlagEnum.DEFAULT;
        SlotTable2 selfIndex = session.jobSlots[1];
        // The check uses the count including the new copy; for example, two slots already holding
        // the id test capacity for 3.
        if (!selfIndex.hasCapacity((byte)-1, itemId, nextCount)) {
            AppState.licenseState.notifyGame(Strings2.format(6074, entry.getText()));
            return;
        }
        short level = slot.level;
        InterpolatorType interpolator = MathUtils.RANDOM;
        // 数量限制在 1..9999，未设置时为 1
        if (level >= 1) {
            amount = 0x270f;
            if (level <= 0x270f) {
                amount = level;
            }
        }
        short droppedId = slot.slot;
        this.setItem(slot.kind, droppedId, amount);
    }
}
