/*
 * Decodes a message made of an opcode byte, a slot byte and a counted array of shorts, then
 * applies it by dispatching on the opcode to one game action. The actions include timer resets,
 * tile rewards, skill tasks, HUD panels, bar fades, cutscenes, quality changes and posted dispatch
 * tasks. readFields has to run before apply, because every branch reads opcode, slot and values.
 * Branches read their arguments by fixed position through valueAt, so a short payload yields zeros
 * rather than exceptions. Most branches that need the HUD instead reply through sendFacing with 0
 * on the packet's slot when no HUD exists.
 */
package app.core;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class ActionPacket extends Message2 {
    public static final int DEFAULT_INDEX = 0;
    /**
     * The first byte read; apply switches on it to choose the action.
     */
    public byte opcode;

    /**
     * The second byte read; a value of -1 makes scheduleAfter do nothing, and the HUD, cutscene
     * and quality branches pass it on as the reply slot.
     */
    public byte slot;
    /**
     * Sized by readCount during readFields, and read by position through valueAt.
     */
    public short[] values;

    /**
     * Queues a kind-3 DelayedTaskRunnable for this packet after the given delay unless slot is -1;
     * case 0 passes valueAt(2) * 60, so a value of 5 gives 300.
     */
    public final void scheduleAfter(int frames) {
        if (this.slot == -1) {
            return;
        }
        TaskScheduler.INSTANCE.scheduleDelayed(new DelayedTaskRunnable(this, 3), frames);
    }

    /**
     * An index below 0 or past the end returns 0 instead of throwing; with two values, valueAt(3)
     * is 0.
     */
    public final short valueAt(int idx) {
        short[] arr = this.values;
        return (idx < 0 || idx >= arr.length) ? ((short) 0) : arr[idx];
    }

    /**
     * Reads in wire order: opcode, slot, then the element count from readCount, then that many
     * shorts in the buffer's byte order; reordering these reads would shift every later field.
     */
    @Override
    public final void readFields() {
        this.opcode = buffer.get();
        this.slot = buffer.get();
        short[] shArr = new short[readCount()];
        this.values = shArr;
        int i = 0;
        // Fills values one short at a time and returns once the array is full; a count of 0 reads
        // nothing further.
        while (true) {
            short[] sArr = this.values;
            if (i < sArr.length) {
                sArr[i] = buffer.getShort();
                i++;
            } else {
                return;
            }
        }
    }

    /**
     * Deferral happens before any branch runs, so a deferred packet does no partial work now and
     * is handled again later through the kind-0 runnable.
     */
    @Override
    public final void apply() {
        Config6 gameLoop = AppState.gameLoop;
        // While the game loop holds a contract, the whole packet is rescheduled after 100 instead
        // of being applied.
        if (gameLoop.contract != null) {
            TaskScheduler.INSTANCE.scheduleDelayed(new DelayedTaskRunnable(this, 0), 100L);
            return;
        }
        // The nested switches under default use this copy to reach opcodes 12 and above.
        byte b = this.opcode;
        MainHud hud;
        switch (this.opcode) {
            case 0: {
                // The first four values go to the timer reset; the third also sets the follow-up
                // delay below.
                TimerState.INSTANCE.reset(valueAt(0), valueAt(1), valueAt(2), valueAt(3));
                scheduleAfter(valueAt(2) * 60);
                return;
            }

            case 1: {
                // Only sub-type 54 places a reward timer, and any other sub-type schedules the
                // kind-3 task with no delay. For 54, the 600 delay is scheduled before the tile
                // lookup, so it is queued even when no resource grid or tile is found.
                if (valueAt(0) != 54) {
                    scheduleAfter(0);
                    return;
                } else {
                    short tileX = valueAt(1);
                    short tileY = valueAt(2);
                    scheduleAfter(600);
                    RewardTimer timer = new RewardTimer();
                    BaseAnimationFrames grid = getSession().entityManager.findPrimaryResource();
                    if (grid == null) {
                        return;
                    }
                    MapEntity tile = grid.createTile(tileX, tileY, 0);
                    if (tile == null) {
                        return;
                    }
                    // The timer is attached only when both the grid and the tile at the given
                    // coordinates exist.
                    tile.addStatusEffect(timer);
                    return;
                }
            }

            case 2: {
                short slot = valueAt(0);
                short value = valueAt(1);
                BaseEntity2 player = AppState.levelInfo.primary;
                long delay = 0;
                float zoom = 0.0f;

                // Slot 19 with an active state flag plays TYPE_300 with zoom 1.5 and no delay.
                // Otherwise, a player who is neither selected nor linked and fails the cooldown
                // check plays TYPE_101 and waits 900. In every other case delay and zoom stay 0.
                if (slot == 19 && StateFlags.isActive(player.attributes.stateFlag)) {
                    delay = 0L;
                    player.listenerSet.queueMoves(AnimationType.TYPE_300);
                    zoom = 1.5f;
                } else if (!player.isSelected()
                        && !player.isLinked()
                        && !getSession().checkCooldown(slot, value, false)) {
                    delay = 900L;
                    player.listenerSet.queueMoves(AnimationType.TYPE_101);
                }

                // The skill task carries the slot, value and zoom chosen above and runs once the
                // delay passes.
                TaskScheduler.INSTANCE.scheduleDelayed(new DelayedSkillTask(this, slot, value, zoom, 0), delay);
                return;
            }

            case 3: {
                GameSession session = getSession();
                byte playerSlot = this.slot;
                int page = valueAt(0);
                GameSession handler = (GameSession) session;
                hud = handler.session.hud;
                // Without a HUD no panel is built, and the slot gets a 0 reply instead.
                if (hud == null) {
                    handler.sendFacing(playerSlot, (byte) 0);
                    return;
                }
                SlotPanel panel = new SlotPanel();
                panel.selectedIndex = -1;
                panel.pressedIndex = -1;
                panel.setName("base-frame-padded");
                panel.setText(Strings2.resolveStringRefs(Strings2.get(5621)));
                panel.setFlags(1);
                panel.replySlot = playerSlot;
                NdsRom archive = Assets.INSTANCE.archive;
                SlotSheet sheet = new SlotSheet();
                byte[] owners = new byte[4];
                sheet.owners = owners;
                sheet.frames = new byte[4];
                // Pages outside 1..6 fall back to 1, so 0 and 9 both become page 1.
                if (page < 1 || page > 6) {
                    page = 1;
                }
                sheet.source = archive;
                sheet.page = page;
                BufferSlice entry = archive.fileSystem.open("/a/1/3/1");
                KeyFactory.createLists();
                String entryName = entry.name;
                NdsRom entryArchive = entry.source;
                ByteBuffer header = entryArchive.newLittleEndianBuffer();
                // The first value read from the entry header must equal the constant below; any
                // other value throws before the table is read.
                int magic = KeyFactory.readTableOffset(header, entry.offset);
                if (magic != 1129464142) {
                    String message = KeyFactory.concatWithInt("Header magic mismatch = ", magic, " vs expected 1129464142");
                    throw new RuntimeException(message);
                }
                // tableStart locates the record table, and dataStart is the byte just past the
                // block whose size is read here; record offsets are relative to dataStart.
                int tableStart = KeyFactory.skipHeaderPosition(header);
                int blockSize = KeyFactory.readIntAtStride(header.getInt(), 8, header.position(), header);
                int dataStart = header.position() + blockSize;
                // Each page has an 8-byte record in the table; pages start at record 62
                page += 62;
                // Page 1 becomes record 63, so recordOffset is 504; start is read at tableStart +
                // 516, and end comes from the matching helper read with 16 in place of 12.
                int recordOffset = page * 8;
                int start = header.getInt(tableStart + 12 + recordOffset);
                int end = KeyFactory.readIntAtOffset(tableStart, 16, recordOffset, header);
                int position = dataStart + start;
                // length is the byte span of the page's record data, measured from start to end.
                int length = end - start;
                if (page < 400) {
                    String pageName = AttrNames.NAMES[page];
                } else {
                    Integer.toString(page);
                }
                ByteBuffer data = entryArchive.newLittleEndianBuffer();
                ((Buffer) data).position(position);
                // The range check runs only for a positive length; for an empty or reversed span
                // the slice is still taken at position.
                if (length > 0) {
                    BufferChecks.checkRange(position, length, data.limit(), data);
                }
                ByteBuffer records = data.slice().order(ByteOrder.LITTLE_ENDIAN);
                // The page data opens with 4 owner bytes, then 4 frame bytes, and both arrays were
                // created with 4 slots to match.
                records.get(owners);
                records.get((byte[]) sheet.frames);
                byte[] secondary = new byte[10];
                byte[] primary = new byte[10];
                int secondaryCount = 0;
                // The loop ends at the first record whose marker is not 1, and that marker byte is
                // consumed; it also ends when 3 or fewer bytes remain.
                int primaryCount = 0;
                // 4-byte records: marker 1, primary id, secondary id, one skipped byte
                while (records.remaining() > 3 && records.get() == 1) {
                    byte primaryId = records.get();
                    int primaryNext = primaryCount + 1;
                    // The arrays start at 10 entries and grow to the larger of double size or the
                    // needed size, so the 11th entry grows an array to 20.
                    if (primaryNext > primary.length) {
                        byte[] grown = new byte[Math.max(primary.length << 1, primaryNext)];
                        System.arraycopy(primary, 0, grown, 0, primary.length);
                        primary = grown;
                    }
                    primary[primaryCount] = primaryId;
                    byte secondaryId = records.get();
                    int secondaryNext = secondaryCount + 1;
                    if (secondaryNext > secondary.length) {
                        byte[] grown = new byte[Math.max(secondary.length << 1, secondaryNext)];
                        System.arraycopy(secondary, 0, grown, 0, secondary.length);
                        secondary = grown;
                    }
                    secondary[secondaryCount] = secondaryId;
                    // Discards the fourth byte of each record.
                    records.get();
                    secondaryCount = secondaryNext;
                    primaryCount = primaryNext;
                }
                // Both lists are copied into exact-length arrays, so the sheet never holds the
                // unused growth slack.
                byte[] secondaryIds = new byte[secondaryCount];
                if (secondaryCount != 0) {
                    if (secondaryCount <= 0) {
                        throw new ArrayIndexOutOfBoundsException(0);
                    }
                    System.arraycopy(secondary, 0, secondaryIds, 0, secondaryCount);
                }
                sheet.secondaryIds = secondaryIds;
                byte[] primaryIds = new byte[primaryCount];
                if (primaryCount != 0) {
                    if (primaryCount <= 0) {
                        throw new ArrayIndexOutOfBoundsException(0);
                    }
                    System.arraycopy(primary, 0, primaryIds, 0, primaryCount);
                }
                sheet.primaryIds = primaryIds;
                panel.sheet = sheet;
                panel.count = 0;
                // Counts the leading slots whose owner is non-negative, up to 4; the first
                // negative owner ends the count even if later slots are filled.
                for (int slotIndex = 0; slotIndex < 4 && panel.sheet.ownerAt(slotIndex) >= 0; slotIndex++) {
                    panel.count++;
                }
                float screenWidth = AppState.gameLoop.screenSize.width;
                AppState.initPlatform();
                // The width is truncated to an int and then divided by 4 and by 128 in integer
                // steps, so a width of 1024 gives a scale of 2 and a width of 500 gives 0.
                panel.scale = (int) AppState.gameLoop.screenSize.width / 4 / 128;
                Job2 player = AppState.levelInfo.primary;
                String playerName;
                byte team;
                // With no primary player, labels for owners 0 and 5 are empty, and those owners
                // use icon 2.
                if (player != null) {
                    playerName = player.name;
                    team = player.team;
                } else {
                    playerName = "";
                    team = 0;
                }
                panel.labels = new TextLabel3[panel.count];
                int index = 0;
                int count;
                while (true) {
                    count = panel.count;
                    if (index >= count) {
                        break;
                    }
                    SpriteLabel frameLabel = new SpriteLabel(0, 0, 0);
                    SlotSheet slotSheet = panel.sheet;
                    // An index outside the frames array reads the last of the 4 frame slots.
                    int frameSlot = index >= 0 && index < ((byte[]) slotSheet.frames).length ? index : 3;
                    int frameIndex = ((byte[]) slotSheet.frames)[frameSlot];
                    // The display mode raises the frame icon by 1 for mode case 1 and by 2 for
                    // cases 2 and 3.
                    switch (DisplayModeSwitch.MAP[DateFormats.displayMode]) {
                        case 1:
                            frameIndex++;
                            break;
                        case 2:
                        case 3:
                            frameIndex += 2;
                            break;
                        default:
                            break;
                    }
                    AnimatedSprite frameModel = frameLabel.model;
                    TextureCache[] frameRegions = new TextureCache[1];
                    Assets assets = Assets.INSTANCE;
                    TextureCache[] frameIcons = assets.frameIcons;
                    // An icon index outside the frame icon array, including one raised too far
                    // above, falls back to icon 0.
                    if (frameIndex < 0 || frameIndex >= frameIcons.length) {
                        frameIndex = 0;
                    }
                    frameRegions[0] = frameIcons[frameIndex];
                    frameModel.setRegions(frameRegions);
                    AnimatedSprite frameSprite = frameLabel.model;
                    int frameScale = panel.scale;
                    frameSprite.scale = frameScale;
                    int column = index * 128;
                    // Each slot is a column 128 units wide scaled by the panel scale, plus 2; at
                    // scale 2, slot 1 starts at x = 258.
                    frameSprite.setOffset(frameScale * column + 2, 0);
                    panel.addChild(frameLabel);
                    SpriteLabel ownerLabel = new SpriteLabel(0, 0, 0);
                    AnimatedSprite ownerModel = ownerLabel.model;
                    TextureCache[] ownerRegions = new TextureCache[1];
                    byte owner = panel.sheet.ownerAt(index);
                    int ownerIcon;
                    // Owner 1 maps to icon 3, owner 2 to icon 4 and owner 4 to icon 5. Owners 0
                    // and 5 use icon 2 on team 0 and icon 1 otherwise, and any other owner uses
                    // icon 0.
                    if (owner == 1) {
                        ownerIcon = 3;
                    } else if (owner == 2) {
                        ownerIcon = 4;
                    } else if (owner == 4) {
                        ownerIcon = 5;
                    } else if (owner == 0 || owner == 5) {
                        ownerIcon = team == 0 ? 2 : 1;
                    } else {
                        ownerIcon = 0;
                    }
                    TextureCache[] ownerIcons = assets.ownerIcons;
                    if (ownerIcon < 0 || ownerIcon >= ownerIcons.length) {
                        ownerIcon = 0;
                    }
                    ownerRegions[0] = ownerIcons[ownerIcon];
                    ownerModel.setRegions(ownerRegions);
                    AnimatedSprite ownerSprite = ownerLabel.model;
                    int ownerScale = panel.scale;
                    ownerSprite.scale = ownerScale;
                    ownerSprite.setOffset(column * ownerScale + 2, 0);
                    // Owners 0 and 5, the player's own slots, get a black tint on their owner
                    // icon.
                    if (panel.sheet.ownerAt(index) == 0 || panel.sheet.ownerAt(index) == 5) {
                        ownerLabel.model.setTint(ColorValue.BLACK);
                    }
                    panel.addChild(ownerLabel);
                    TextLabel3[] labels = panel.labels;
                    SlotSheet labelSheet = panel.sheet;
                    String labelText;
                    // Owners 0 and 5 are labelled with the player's name; any other owner id is
                    // looked up as a name string by that id.
                    if (index >= 0) {
                        byte[] sheetOwners = (byte[]) labelSheet.owners;
                        if (index < sheetOwners.length) {
                            byte ownerId = sheetOwners[index];
                            if (ownerId != 0 && ownerId != 5) {
                                labelText = Strings2.romText((byte) 2, TextStyle2.HEADER, 198, ownerId, Strings2.NAMES);
                            } else {
                                labelText = playerName;
                            }
                        } else {
                            labelText = "";
                        }
                    } else {
                        labelText = "";
                    }
                    labels[index] = new TextLabel3(labelText);
                    panel.labels[index].setAlignment(Alignment2.CENTER);
                    panel.addChild(panel.labels[index]);
                    index++;
                    // Casting to byte leaves the index unchanged here because count never exceeds
                    // 4.
                    index = (byte) index;
                }
                int positionScale = panel.scale;
                // Position and extent use the same size: count * 128 * scale + 3 wide and 192 *
                // scale + 2 tall, so 3 slots at scale 2 give 771 by 386.
                panel.setPosition(count * 128 * positionScale + 3, positionScale * 192 + 2);
                int width = panel.count * 128;
                int extentScale = panel.scale;
                panel.setExtent(width * extentScale + 3, extentScale * 192 + 2);
                hud.addChild(panel);
                return;
            }

            case 4: {
                // A code with no entry in BY_CODE is handled as MODE_4.
                byte typeIndex = (byte) valueAt(0);
                EnumRegistry map = MaskType.BY_CODE;
                MaskType type;
                if (map.containsKey(typeIndex)) {
                    type = (MaskType) map.remove(typeIndex);
                } else {
                    type = MaskType.MODE_4;
                }
                short frames = valueAt(1);
                switch (MaskTypeSwitch.CASES[type.index]) {
                    case 1: {
                        BarDrawables drawables = BarDrawables.getInstance();
                        FadeAnimator white = drawables.whiteBar;
                        FadeAnimator black = drawables.blackTop;
                        // The black bar fades from the brighter of the two bars' current values
                        // down to 0 over the given frames, while the white bar is cleared at once.
                        black.animateTo(Math.max(black.currentValue, white.currentValue), 0, frames);
                        white.currentValue = 0;
                        white.targetValue = 0;
                        return;
                    }

                    case 2: {
                        BarDrawables drawables = BarDrawables.getInstance();
                        FadeAnimator white = drawables.whiteBar;
                        FadeAnimator black = drawables.blackTop;
                        // Mirrors the previous case: the white bar fades out from the higher
                        // current value, and the black bar is cleared at once.
                        white.animateTo(Math.max(black.currentValue, white.currentValue), 0, frames);
                        black.currentValue = 0;
                        black.targetValue = 0;
                        return;
                    }
                    case 3:
                        // Cases 3 and 4 fade a single bar from 0 up to 255 over the given frames.
                        BarDrawables.getInstance().blackTop.animateTo(0, 255, frames);
                        return;

                    case 4:
                        BarDrawables.getInstance().whiteBar.animateTo(0, 255, frames);
                        return;

                    case 5: {
                        StepAnimator redBar = BarDrawables.getInstance().redBar;
                        // The red bar gets the frame count divided by its duration as its number
                        // of pending steps.
                        redBar.pendingSteps = frames / redBar.duration;
                        return;
                    }

                    default:
                        return;
                }
            }

            case 5: {
                GameSession session = getSession();
                // The kind-1 runnable is handed to the HUD's confirm toggle.
                DelayedTaskRunnable closeTask = new DelayedTaskRunnable(this, 1);
                hud = ((GameSession) session).session.hud;
                // With no HUD no town map opens, and the close task is never handed on.
                if (hud != null) {
                    hud.toggleConfirm(true, closeTask);
                }
                return;
            }

            case 6: {

                // Without a controller the values are not delivered; a kind-2 runnable is posted
                // to the sound pool instead.
                if (gameLoop.controller == null) {
                    Runnable runnable = new DelayedTaskRunnable(this, 2);
                    ServiceRegistry2.soundPool.post(runnable);
                }
                else {
                    gameLoop.controller.handleServerMessage(this.values);
                }
                return;
            }

            case 7: {
                Job2 player = AppState.levelInfo.primary;
                if (player == null) {
                    return;
                }
                BaseGameController controller = AppState.gameLoop.controller;
                // Only the 3D map renderer (Map3DRenderer) gets the action call, with a vector whose y is 0.
                // The TYPE_186 move is queued whether or not that call happens.
                if (controller instanceof Map3DRenderer) {
                    Map3DRenderer handler = (Map3DRenderer) controller;
                    // Uses the player's tile coordinates as x and z, scaled by 0.25 through
                    // setScalar.
                    float positionX = player.stateData.tileX;
                    Vector32 vec = new Vector32(positionX, 0.0f, player.stateData.tileY);
                    vec.setScalar(0.25f);
                    handler.onAction((byte) 1, vec, 0, false, false, false);
                }
                player.listenerSet.queueMoves(AnimationType.TYPE_186);
                // The walk starts from the player's current tile.
                MapEntity origin = player.stateData.getCurrentTile();
                int moveCount = 0;

                // Walk downhill to the lowest neighbouring tile, at most 5 steps
                while (origin.getOpacity() > -1.0f && moveCount < 5) {
                    MapEntity bestNeighbor = null;
                    // Scans the 3x3 block, including the origin itself, and keeps the lowest
                    // opacity. A strict comparison means ties keep the first tile found, in order
                    // of lowest dx and then lowest dy.
                    for (int dx = -1; dx < 2; dx++) {
                        for (int dy = -1; dy < 2; dy++) {
                            MapEntity adjacent = origin.getEffectManager().createTile(origin.getX() + dx, origin.getY() + dy, 0);
                            if (adjacent != null && (bestNeighbor == null || adjacent.getOpacity() < bestNeighbor.getOpacity())) {
                                bestNeighbor = adjacent;
                            }
                        }
                    }
                    // Stops when no neighbour is strictly lower; the while condition also stops
                    // once the origin's opacity reaches -1 or below, or after 5 moves.
                    if (bestNeighbor == null || bestNeighbor.getOpacity() >= origin.getOpacity()) {
                        break;
                    }
                    moveCount++;
                    origin = bestNeighbor;
                }

                EntityTask listenerSet = player.listenerSet;
                // The render task gets the number of moves and the tile where the walk ended.
                RenderTask2 renderTask = new RenderTask2(player, moveCount, origin);
                // The queue is only added to while its monitor is held.
                synchronized (listenerSet.commandQueue) {
                    listenerSet.commandQueue.add(renderTask);
                }
                return;
            }

            case 8: {
                GameSession session = getSession();
                byte playerSlot = this.slot;
                short mode = valueAt(0);
                short extra = valueAt(1);
                GameSession handler = (GameSession) session;
                hud = handler.session.hud;
                if (hud == null) {
                    handler.sendFacing(playerSlot, (byte) 0);
                    return;
                }
                LayoutWidget layout = new LayoutWidget();
                layout.setName("base-frame-padded");
                layout.setText("");
                layout.setFlags(1);
                layout.soundId = playerSlot;
                // Scale is 60 percent of the width divided by 256 in integer steps; a width of
                // 1280 gives 768 and a scale of 3.
                layout.scale = (int) ((int) AppState.gameLoop.screenSize.width * 0.6d) / 256;
                layout.layout = mode;

                // Modes 0 and 1 show one left-slot sprite and three text labels, and mode 2 shows
                // two right-slot sprites. Any other mode adds only the empty frame.
                if (mode == 0 || mode == 1) {
                    SpriteLabel label = new SpriteLabel(0, 0, 0);
                    var model = label.model;
                    var regions = new TextureCache[1];
                    var slots = ResourceLoader5.INSTANCE.leftSlots;
                    // Both accepted modes are 0 or 1, so the fallback to slot 0 applies only if
                    // the array has fewer entries.
                    short id = (mode < 0 || mode >= slots.length) ? (short) 0 : mode;
                    slots[id].onUpdate();
                    regions[0] = slots[id];
                    model.setRegions(regions);
                    AnimatedSprite sprite = label.model;
                    sprite.scale = layout.scale;
                    sprite.setOffset(2, 0);
                    layout.addChild(label);
                    layout.sprites = new TextLabel3[3];
                    String playerName = "";
                    EntityRegistry levelInfo = AppState.levelInfo;
                    if (levelInfo != null) {
                        Job2 player = levelInfo.primary;
                        if (player != null) {
                            playerName = player.name;
                        }
                    }

                    TextStyle2 textStyle = TextStyle2.DEFAULT;
                    ItemDescriptor itemDescriptor = new ItemDescriptor((byte) 0, (byte) 5, playerName);
                    String formatted = Strings2.romText((byte) 2, textStyle, 1, 0, itemDescriptor);

                    layout.sprites[0] = new TextLabel3(formatted);
                    // The second label's string index is mode * 5 + 1, so it is 1 for mode 0 and 6
                    // for mode 1.
                    String lookup = Strings2.romText((byte) 2, textStyle, 1, mode * 5 + 1, Strings2.NAMES);
                    layout.sprites[1] = new TextLabel3(lookup);
                    String lookup2 = Strings2.romText((byte) 2, textStyle, 1, 3, Strings2.NAMES);
                    layout.sprites[2] = new TextLabel3(lookup2);

                    for (int index = 0; index < layout.sprites.length; index++) {
                        layout.addChild(layout.sprites[index]);
                    }
                } else if (mode == 2) {
                    for (int slotIndex = 0; slotIndex < 2; slotIndex++) {
                        SpriteLabel slotLabel = new SpriteLabel(0, 0, 0);
                        var slotModel = slotLabel.model;
                        var slotRegions = new TextureCache[1];
                        var rightSlots = ResourceLoader5.INSTANCE.rightSlots;
                        slotRegions[0] = rightSlots[slotIndex >= 0 && slotIndex < rightSlots.length ? slotIndex : 0];
                        slotModel.setRegions(slotRegions);
                        AnimatedSprite sprite2 = slotLabel.model;
                        sprite2.scale = layout.scale;
                        sprite2.setOffset(2, 0);
                        layout.addChild(slotLabel);
                    }
                }
                // Position and extent are both 256 * scale + 3 by 192 * scale + 2; at scale 3 that
                // is 771 by 578.
                layout.setPosition(layout.scale * 256 + 3, layout.scale * 192 + 2);
                layout.setExtent(layout.scale * 256 + 3, layout.scale * 192 + 2);
                hud.addChild(layout);
                return;
            }

            case 9: {
                GameSession session = getSession();
                byte playerSlot = this.slot;
                short sceneId = valueAt(0);
                short extra = valueAt(1);
                CutsceneScreen entry;
                // Scene ids 0, 1, 5, 7 and 8 have no screen, so the slot gets a 0 reply. Id 30
                // gets the climax scene, and every other id gets a generic cutscene.
                switch (sceneId) {
                    case 0:
                    case 1:
                    case 5:
                    case 7:
                    case 8:
                        entry = null;
                        break;
                    case 30:
                        entry = new DemoClimaxScene();
                        break;
                    default:
                        entry = new CutsceneScreen(sceneId);
                        break;
                }
                if (entry == null) {
                    session.sendFacing(playerSlot, (byte) 0);
                } else {
                    entry.onDone = new SessionCallback(session, playerSlot, 1);
                    Config6 gl = AppState.gameLoop;
                    BaseScreen oldScreen = gl.currentScreen;
                    // The previous screen is finished before it is replaced, so it does not remain
                    // active behind the cutscene.
                    if (oldScreen != null) {
                        oldScreen.finish();
                    }
                    gl.currentScreen = entry;
                }
                return;
            }

            case 10: {
                // The slot and the first value are passed to handleSkill with zeroed remaining
                // arguments.
                getSession().handleSkill(this.slot, valueAt(0), (short) 0, (short) 0, 0.0f);
                return;
            }

            default: {
                // Opcodes outside 0..10 arrive here. Of those, only 12 to 15 and 32 to 35 do
                // anything; 11, 16 to 31, anything above 35 and negative opcodes return without
                // effect.
                switch (b) {
                    case 12: {
                        short target = valueAt(0);
                        // The second value acts as a flag, and only exactly 1 counts as true.
                        boolean xAtSlot = valueAt(1) == 1;
                        byte mode = (byte) valueAt(2);
                        BaseEntity2 player = AppState.levelInfo.primary;
                        long delay = 900;
                        // A player who is neither selected nor linked plays TYPE_101, and the task
                        // waits 900; otherwise it runs with no delay.
                        if (!player.isSelected() && !player.isLinked()) {
                            player.listenerSet.queueMoves(AnimationType.TYPE_101);
                        } else {
                            delay = 0L;
                        }
                        TaskScheduler.INSTANCE.scheduleDelayed(new DeferredAction5(this, target, xAtSlot, mode, 0), delay);
                        return;
                    }

                    case 13: {
                        GameSession session = getSession();
                        // The first value, truncated to a byte, selects the flags, and the work
                        // runs through a kind-6 dispatch task posted to the sound pool.
                        Flags flags = Flags.fromId((byte) valueAt(0));
                        short value = valueAt(1);
                        GameSession handler = (GameSession) session;
                        ServiceRegistry2.soundPool.post(new DispatchTask(flags, value, 6));
                        return;
                    }

                    case 14: {
                        GameSession session = getSession();
                        byte playerId = this.slot;
                        short roomId = valueAt(0);
                        GameSession handler = (GameSession) session;
                        MainHud mainHud = handler.session.hud;
                        // With no HUD the puzzle screen is not shown, and the slot gets a 0 reply
                        // instead.
                        if (mainHud == null) {
                            handler.sendFacing(playerId, (byte) 0);
                        } else {
                            mainHud.addChild(new PuzzleScreen(playerId, roomId));
                        }

                        return;
                    }

                    case 15: {
                        GameSession session = getSession();
                        byte playerId = this.slot;
                        short skinFlag = valueAt(0);
                        GameSession handler = (GameSession) session;
                        hud = handler.session.hud;
                        // Same HUD rule as the puzzle case, this time for the skin panel.
                        if (hud == null) {
                            handler.sendFacing(playerId, (byte) 0);
                        } else {
                            hud.addChild(new SkinPanel(playerId, skinFlag));
                        }
                        return;
                    }

                    default: {
                        switch (b) {
                            case 32: {
                                GameSession session = getSession();
                                byte playerSlot = this.slot;
                                BaseScreen hallOfFame = new HallOfFameScreen(session.entityManager.phase);
                                hallOfFame.onDone = new SessionCallback(session, playerSlot, 3);
                                // The hall of fame goes to the front of the screen queue, and its
                                // kind-3 callback replies on this packet's slot when it completes.
                                AppState.gameLoop.screens.addFirst(hallOfFame);
                                return;
                            }

                            case 33: {
                                GameSession session = getSession();
                                byte qualityId = (byte) valueAt(0);
                                Quality quality;
                                // Negative ids and ids past the end of the quality table fall back
                                // to Quality.ONE.
                                if (qualityId >= 0) {
                                    Quality[] qualities2 = Quality.valuesCopy;
                                    quality = qualityId < qualities2.length ? qualities2[qualityId] : Quality.ONE;
                                } else {
                                    quality = Quality.ONE;
                                }
                                TimeSpan time = TimeSpan.ZERO;
                                byte playerSlot = this.slot;

                                ((GameSession) session).session.setQuality(quality, time, playerSlot);
                                return;
                            }

                            case 34:
                            case 35: {
                                // Opcodes 34 and 35 share the kind-7 dispatch task, which carries
                                // this packet and its first value.
                                short value = valueAt(0);
                                ServiceRegistry2.soundPool.post(new DispatchTask(this, value, 7));
                                return;
                            }

                            default:
                                return;
                        }
                    }
                }
            }
        }
    }
}
