/*
 * Reads a list of item stacks from the packet buffer, then in apply buffers them on the
 * GameSession and pushes them to the open shop, party and board screens. readFields must run
 * first, since it fills hasExtra, hasTarget, extraData and units for apply. apply always appends
 * to pendingPackets. Only when hasTarget is set and screens exist does it rebuild the shop's
 * per-status cells and pick the party handlers and the board scroller from the accumulated list.
 */
package app.core;

import java.util.ArrayList;
import java.util.Arrays;

public final class UnitListMessage extends Message2 {
    public byte[] extraData;
    public boolean hasExtra;
    public boolean hasTarget;
    public ItemStack[] units;

    @Override
    public final void readFields() {
        // A flag byte counts as true only when it is exactly 1. The extra bytes follow only when
        // that flag is set, and they are prefixed by their count.
        this.hasExtra = buffer.get() == 1;
        this.hasTarget = buffer.get() == 1;
        if (this.hasExtra) {
            this.extraData = readBytes(readCount());
        }

        int count = readCount();
        this.units = new ItemStack[count];
        for (int i = 0; i < this.units.length; ++i) {
            int maxStack = buffer.getInt();
            byte typeCode = buffer.get();
            Weight type = (Weight) Weight.lookup.get(typeCode);
            EnumChecks.requireKnown(type, Weight.class, typeCode);
            byte statusCode = buffer.get();
            // An unknown status code throws an exception naming the code, which ends the whole
            // read.
            if (StatusCode3.BY_CODE.get(statusCode) == null) {
                throw new RuntimeException(StringConcat.of("Type ", statusCode));
            }
            StatusCode3 status = (StatusCode3) StatusCode3.BY_CODE.get(statusCode);
            short itemId = buffer.getShort();
            int level = buffer.getInt();
            int wellId = buffer.getInt();
            int stackCount = buffer.getInt();
            // Reads must follow the wire order exactly; locked is true only when the count read
            // equals 1.
            boolean locked = readCount() == 1;
            int slot = buffer.getInt();
            int expiresAt = buffer.getInt();
            int duration = buffer.getInt();
            int price = buffer.getInt();
            byte rarity = buffer.get();
            // This count is read to advance past it and is not stored.
            readCount();
            ItemStack item = new ItemStack();
            item.cooldown = -1;
            item.maxStack = maxStack;
            item.type = type;
            item.source = status;
            item.itemId = itemId;
            item.level = level;
            item.index = wellId;
            item.stackCount = stackCount;
            item.locked = locked;
            item.slot = slot;
            item.expiresAt = expiresAt;
            item.duration = duration;
            item.price = price;
            item.rarity = rarity;
            // The cooldown is the entry's last field; apply treats -1 as no cooldown.
            item.cooldown = buffer.getInt();
            units[i] = item;
        }
        // Any bytes left after the entries go to PacketTailParser.
        if (buffer.hasRemaining()) {
            PacketTailParser.parseTail(this);
        }
    }

    @Override
    public void apply() {
        GameSession session = getSession();
        boolean hasExtra = this.hasExtra;
        boolean hasTarget = this.hasTarget;
        byte[] extraData = this.extraData;
        ItemStack[] units = this.units;

        GameSession handler = (GameSession) session;
        // With extra data, the pending list starts over and the account key is replaced. Without
        // it, units append to the existing list, so batches accumulate.
        if (hasExtra) {
            handler.pendingPackets = new ArrayList<>();
            handler.accountKey = extraData;
        }

        handler.pendingPackets
                .addAll(Arrays.asList(units));

        // With no screens, the units stay buffered only.
        if (handler.session.screens == null) {
            return;
        }

        if (hasTarget) {
            // The screens read a snapshot of every buffered unit, not just this batch.
            ItemStack[] arr = handler.pendingPackets
                    .toArray(
                            new ItemStack[0]);
            // Shop slot update
            {
                ShopScreen screen = handler.session.screens.shop;
                if (screen != null) {
                    // Each status gets its own empty cell array, indexed by its byteCode.
                    screen.cellItems = new ItemStack[StatusCode3.VALUES.length][0];

                    screen.itemNames.clear();
                    for (ItemStack unit : arr) {
                        screen.itemNames.setItem(unit.maxStack, unit);
                    }

                    // Cooldowns
                    ArrayBase cd = new ArrayBase(
                            ItemStack.class);
                    for (StatusCode3 d : StatusCode3.VALUES) {
                        ArrayList<ItemStack> tempList = new ArrayList<>();
                        for (ItemStack unit : arr) {
                            // Only locked units are listed. An active unit is kept only while now,
                            // in seconds, is at least slot and below expiresAt; for example, now
                            // 1000 passes with slot 900 and expiresAt 1100 but fails with
                            // expiresAt 1000.
                            if (!unit.locked) {
                                continue;
                            }

                            if (unit.isActive()) {
                                long now = System.currentTimeMillis() / 1000L;
                                if (unit.slot > now || unit.expiresAt <= now) {
                                    continue;
                                }
                            }

                            if (unit.source == d) {
                                tempList.add(unit);
                                // Each unit matches one status, so it joins cd at most once, and a
                                // cooldown of -1 keeps it out.
                                if (unit.cooldown > -1) {
                                    cd.add(unit);
                                }
                            }
                        }
                        screen.cellItems[d.byteCode] = tempList.toArray(new ItemStack[0]);
                    }

                    // Slot 0 holds the entries with a cooldown
                    screen.cellItems[0] = (ItemStack[]) Arrays.copyOf(cd.items, cd.size);

                    // Slot 0 was overwritten after the loop, replacing any list the loop stored
                    // there, and the rebuild is then posted as a BuildTask.
                    ServiceRegistry2.soundPool.post(
                            new BuildTask(screen, 2));
                }
            }

            // Party row update
            {
                PartyScreen screen = handler.session.screens.party;
                if (screen != null) {
                    screen.initialized = true;
                    for (ItemStack unit : arr) {
                        Weight type = unit.type;
                        short itemId = unit.itemId;
                        boolean locked = unit.locked;
                        // A later matching unit replaces an earlier one, so the last locked LIGHT
                        // unit with id 1120 or 1194 wins.
                        if (type == Weight.LIGHT && itemId == 1120 && locked) {
                            screen.dragHandler = unit;
                        } else if (type == Weight.LIGHT && itemId == 1194 && locked) {
                            screen.releaseHandler = unit;
                        }
                    }

                    ServiceRegistry2.soundPool.post(
                            new ScreenActionTask(screen, 15));
                }
            }

            // Board update
            {
                BoardView boardScreen = handler.session.screens.board;
                // The board is updated only while dirty is false. It is marked dirty even if no
                // locked LIGHT unit with id 1543 exists, and the first such unit becomes the
                // scroller.
                if (boardScreen != null && !boardScreen.dirty) {
                    boardScreen.dirty = true;
                    for (ItemStack unit : arr) {
                        Weight type = unit.type;
                        short itemId = unit.itemId;
                        boolean locked = unit.locked;
                        if (type != Weight.LIGHT || itemId != 1543 || !locked) {
                            continue;
                        }
                        boardScreen.scroller = unit;
                        break;
                    }
                }
            }
        }
    }
}
