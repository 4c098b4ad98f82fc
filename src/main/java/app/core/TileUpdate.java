/*
 * Network message that reads an entity key, a 32-bit mask, and then only the field groups whose
 * mask bits are set. apply then writes those groups into the matching PokemonInstance's PetStats
 * in the session. readFields must run before apply: apply assumes the arrays and map belonging to
 * each set bit were filled, and reads them without null checks. Along the way apply can move the
 * entity between SlotRegistry windows when its Flags type changes, apply a level change at once or
 * queue it depending on the active controller, and refresh the battle HP display. It ends by
 * marking the current window dirty and calling onEntityUpdate.
 */
package app.core;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

public final class TileUpdate extends Message2 {
    public TimeSpan position;
    /**
     * Bits 1 through 0x800000 each gate one field group, in both readFields and apply.
     */
    public int flags;
    public byte state;
    public int duration;
    public HashMap<Callback5, Short> attributes;
    public byte cornerMask;
    public short[] cornerHeights;
    public byte[] corners;
    public short rotation;
    public byte priority;
    public short heading;
    public byte wind;
    public Flags type;
    public short layer;
    public short[] strengths;
    public short height;
    public short alpha;
    public int timer;
    public int seed;
    public byte speed;
    public byte brightness;
    public byte tint;
    public short scale;
    public short width;
    public short depth;
    public byte palette;
    public long stamp;
    public int extraFlags;
    public short[] offsets;
    public TimeSpan destination;
    public String label;
    public int hashCode;
    public LineupKind category;
    public byte mode;
    public short[] tileTypes;
    public byte region;
    public short elevation;
    public ActionType[] groups;
    public ActionType owner;

    // Each bit of flags marks a group of fields that follows in the buffer.
    @Override
    public final void readFields() {
        this.position = readTimeSpan();
        this.flags = buffer.getInt();

        if ((this.flags & 1) != 0) {
            this.state = buffer.get();
            this.duration = buffer.getInt();
        }

        if ((this.flags & 2) != 0) {
            this.attributes = new HashMap<>();
            // One short is read per Callback5 value in VALUES order and stored under that value as
            // the key.
            for (Callback5 key : Callback5.VALUES) {
                this.attributes.put(key, buffer.getShort());
            }
        }

        if ((this.flags & 4) != 0) {
            this.cornerHeights = new short[4];
            this.corners = new byte[4];
            // Each corner's height short and byte alternate in the buffer, 12 bytes in total,
            // followed by one mask byte.
            for (int i = 0; i < 4; i++) {
                this.cornerHeights[i] = buffer.getShort();
                this.corners[i] = buffer.get();
            }
            this.cornerMask = buffer.get();
        }

        if ((this.flags & 8) != 0) {
            this.rotation = buffer.getShort();
        }

        if ((this.flags & 16) != 0) {
            this.priority = buffer.get();
        }

        if ((this.flags & 32) != 0) {
            this.heading = buffer.getShort();
            this.wind = buffer.get();
        }

        if ((this.flags & 64) != 0) {
            this.type = Flags.fromId(buffer.get());
            this.layer = buffer.getShort();
        }

        if ((this.flags & 128) != 0) {
            // Each value is stored at its key's index, so every index must fall below
            // VALUES.length.
            this.strengths = new short[Callback5.VALUES.length];
            for (Callback5 key : Callback5.VALUES) {
                this.strengths[key.index] = buffer.getShort();
            }
        }

        if ((this.flags & 256) != 0) {
            this.height = buffer.getShort();
        }

        if ((this.flags & 512) != 0) {
            this.alpha = buffer.getShort();
        }

        if ((this.flags & 1024) != 0) {
            this.timer = buffer.getInt();
            this.seed = buffer.getInt();
            this.speed = buffer.get();
            this.brightness = buffer.get();
            this.tint = buffer.get();
        }

        if ((this.flags & 2048) != 0) {
            this.scale = buffer.getShort();
        }

        if ((this.flags & 4096) != 0) {
            this.width = buffer.getShort();
            this.depth = buffer.getShort();
        }

        if ((this.flags & 8192) != 0) {
            this.palette = buffer.get();
        }

        if ((this.flags & 16384) != 0) {
            this.stamp = buffer.getLong();
        }

        // This group sits between the 16384 and 32768 groups in the buffer, so wire order differs
        // from bit order. Moving it would shift every later field.
        if ((this.flags & 2097152) != 0) {
            this.extraFlags = buffer.getInt();
        }

        // This group carries four shorts, a second TimeSpan, a string and an int.
        if ((this.flags & 32768) != 0) {
            this.offsets = new short[4];
            for (int i = 0; i < 4; i++) {
                this.offsets[i] = buffer.getShort();
            }
            this.destination = readTimeSpan();
            this.label = readString();
            this.hashCode = buffer.getInt();
        }

        if ((this.flags & 65536) != 0) {
            this.category = LineupKind.fromCode(buffer.get());
        }

        if ((this.flags & 131072) != 0) {
            this.mode = buffer.get();
        }

        if ((this.flags & 262144) != 0) {
            // Reads one short per Callback5 value, in VALUES order.
            this.tileTypes = new short[Callback5.VALUES.length];
            for (int i = 0; i < this.tileTypes.length; i++) {
                this.tileTypes[i] = buffer.getShort();
            }
        }

        if ((this.flags & 524288) != 0) {
            this.region = buffer.get();
        }

        if ((this.flags & 1048576) != 0) {
            this.elevation = buffer.getShort();
        }

        if ((this.flags & 4194304) != 0) {
            // The count byte is read unsigned, so 0xC8 gives 200 entries rather than a negative
            // size.
            this.groups = new ActionType[buffer.get() & 0xFF];
            for (int i = 0; i < this.groups.length; i++) {
                this.groups[i] = ActionType.fromCode(buffer.get());
            }
        }

        if ((this.flags & 8388608) != 0) {
            this.owner = ActionType.fromCode(buffer.get());
        }
    }

    @Override
    public final void apply() {
        // Returns early, applying nothing, when no instance is produced for the key.
        PokemonInstance entry = this.getSession().createInstance(this.position, true, Flags.VALUES);
        if (entry == null) {
            return;
        }
        PetStats profile = entry.stats;
        Flags previousType = profile.ability;
        // A missing window for the current type aborts the whole update, including groups that
        // have nothing to do with the type.
        SlotRegistry window = this.getSession().getWindow(previousType);
        if (window == null) {
            return;
        }
        if ((this.flags & 0x40) != 0) {
            // When the type is unchanged, only levelCap is updated and the window is marked dirty.
            if (this.type == previousType) {
                profile.levelCap = this.layer;
                window.markDirty();
            } else {
                // The entity is removed from the container of its old type's category. Categories
                // 1 to 8 remove it from the window. Category 9 also notifies the ticker once the
                // window is empty. Category 10 removes it from the dungeon pool when there is one.
                // Any other category removes nothing.
                switch (SlotSwitchMaps.byCategory[previousType.ordinal]) {
                    case 1: 
                    case 2: 
                    case 3: 
                    case 4: 
                    case 5: 
                    case 6: 
                    case 7: 
                    case 8: {
                        window.remove((TimeSpan)entry.cache);
                        break;
                    }
                    case 9: {
                        window.remove((TimeSpan)entry.cache);
                        if (window.itemMap.size() != 0) break;
                        this.getSession().ticker.notifyListeners();
                        break;
                    }
                    case 10: {
                        if (this.getSession().dungeonInstance == null) break;
                        this.getSession().dungeonInstance.getCurrentPool().remove((TimeSpan)entry.cache);
                        break;
                    }
                }
                Flags newType = this.type;
                // window now refers to the new type's window, so the final markDirty below acts on
                // that window.
                window = this.getSession().getWindow(newType);
                profile.ability = newType;
                profile.levelCap = this.layer;
                switch (SlotSwitchMaps.byCategory[newType.ordinal]) {
                    case 1: 
                    case 2: 
                    case 3: 
                    case 4: 
                    case 5: 
                    case 6: 
                    case 7: 
                    case 8: {
                        window.put(entry);
                        break;
                    }
                    case 9: {
                        window.put(entry);
                        // The ticker is notified when the put leaves exactly one item in the
                        // window.
                        if (window.itemMap.size() != 1) break;
                        this.getSession().ticker.notifyListeners();
                        break;
                    }
                    case 10: {
                        if (this.getSession().dungeonInstance == null) break;
                        this.getSession().dungeonInstance.getCurrentPool().put(entry);
                        break;
                    }
                }
            }
            // Every existing window is marked dirty when its type is enabled or matches FRONT_SET.
            for (Flags slotType : Flags.VALUES) {
                SlotRegistry anotherWindow = this.getSession().getWindow(slotType);
                if (anotherWindow == null || !slotType.enabled && !BufferChecks.matches(slotType, Flags.FRONT_SET)) continue;
                anotherWindow.markDirty();
            }
            if (this.getSession().dungeonInstance != null) {
                this.getSession().dungeonInstance.getCurrentPool().markDirty();
            }
        }
        if ((this.flags & 1) != 0) {
            TileGameState controller = AppState.activeController;
            // The level change applies at once when there is no controller or its rules are
            // IMMEDIATE. Otherwise it becomes a LevelUpAction in the controller's pending list.
            if (controller == null || controller.rules == ElementType.IMMEDIATE) {
                profile.shinyValue = this.state;
                profile.experience = this.duration;
            } else {
                // Queue the change, replacing a queued one for the same slot.
                LevelUpAction action = new LevelUpAction();
                action.tag = new ActionTag(1);
                action.ownerSlot = entry;
                action.level = this.state;
                action.position = this.duration;
                LinkedList pendingActions = AppState.activeController.pendingActions;
                boolean found = false;
                for (BattleAction e : (LinkedList<BattleAction>) pendingActions) {
                    if (!(e instanceof LevelUpAction)) continue;
                    LevelUpAction evt = (LevelUpAction) e;
                    // An action with no ownerSlot keys as TimeSpan.ZERO, so two slotless actions
                    // replace each other.
                    TimeSpan queuedKey = evt.ownerSlot == null ? TimeSpan.ZERO : (TimeSpan) evt.ownerSlot.cache;
                    TimeSpan newKey = action.ownerSlot == null ? TimeSpan.ZERO : (TimeSpan) action.ownerSlot.cache;
                    // A match overwrites the queued action's level and position in place, keeping
                    // its place in the queue, so at most one level-up per slot key is pending.
                    if (!queuedKey.equals(newKey)) continue;
                    evt.level = action.level;
                    evt.position = action.position;
                    found = true;
                    break;
                }
                if (!found) {
                    pendingActions.add(action);
                }
            }
        }
        if ((this.flags & 2) != 0) {
            for (Map.Entry<Callback5, Short> e : this.attributes.entrySet()) {
                Session3 b;
                // Only the HP entry is acted on, and only while a controller is active and finds a
                // player tile for this entity. Every other stat in attributes is ignored here.
                if (e.getKey() != Callback5.HP || AppState.activeController == null || (b = AppState.activeController.findTileInPlayers((TimeSpan)entry.cache)) == null) continue;
                short val = e.getValue();
                b.current.value = val;
                // The HP stat is the creature's max HP, which its health bar fills against.
                b.current.maxHp = val;
                b.notifyChanged();
                // The battle screen slot at the tile's team and position is refreshed with the
                // tile's max health.
                BattleUnit tile = AppState.activeController.findTileByKey((TimeSpan)entry.cache);
                if (tile == null) continue;
                BattleScreen2 slot = AppState.gameLoop.screens.battleScreen;
                slot.getSlotAt(tile.teamIndex, tile.positionIndex).setItem(tile, true, tile.getMaxHealth());
            }
        }
        if ((this.flags & 4) != 0) {
            // For each of the four corners, the height goes to moveIds and the corner byte goes
            // through setIvBits. The mask byte then replaces ivBits.
            for (int i = 0; i < 4; ++i) {
                short completionTimeMs = this.cornerHeights[i];
                profile.moveIds[i] = completionTimeMs;
                profile.setIvBits(this.corners[i], i);
            }
            profile.ivBits = this.cornerMask;
        }
        if ((this.flags & 8) != 0) {
            profile.setHpLeft(this.rotation);
            if (this.rotation < 1) {
                profile.eggCycles = (byte)profile.eggCycles;
            }
        }
        if ((this.flags & 0x10) != 0) {
            profile.eggCycles = this.priority;
        }
        if ((this.flags & 0x20) != 0) {
            profile.speciesId = this.heading;
            profile.formType = this.wind;
            // The entity's info is replaced by a registry lookup on the same heading code.
            entry.setInfo(ItemRegistry3.instance().findByCode(this.heading));
        }
        if ((this.flags & 0x80) != 0) {
            // Every non-hidden stat is zeroed before any is set, so when each one is set the
            // others already hold zero instead of their old values.
            for (Callback5 stat : Callback5.VALUES) {
                if (stat.hidden) continue;
                profile.setEvWithCap(stat, (short)0);
            }
            for (Callback5 stat : Callback5.VALUES) {
                if (stat.hidden) continue;
                profile.setEvWithCap(stat, this.strengths[stat.index]);
            }
        }
        if ((this.flags & 0x100) != 0) {
            profile.maxSpeed = this.height;
            Flags type = profile.ability;
            // Only categories 1, 2, 3, 6, 7, 8, 9 and 11 mark the current type's window dirty.
            switch (SlotSwitchMaps.byCategory[type.ordinal]) {
                case 1: 
                case 2: 
                case 3: 
                case 6: 
                case 7: 
                case 8: 
                case 9: 
                case 11: {
                    SlotRegistry window2 = this.getSession().getWindow(type);
                    if (window2 == null) break;
                    window2.markDirty();
                }
            }
        }
        if ((this.flags & 0x200) != 0) {
            // The value is passed through Clock2.clamp with bounds 0 and 255 before being narrowed
            // to a short.
            profile.friendship = (short)Clock2.clamp(this.alpha, 0, 255);
        }
        if ((this.flags & 0x400) != 0) {
            // timer is stored as the seed, and the nature code is its unsigned value mod 25. A
            // timer of -1 reads as 4294967295 and gives code 20.
            profile.nature = LineupKind.fromCode((byte)(((profile.seed = this.timer) & 0xFFFFFFFFL) % 25L));
            profile.creationTime = this.seed;
            profile.caughtBall = this.speed;
            profile.happiness = this.brightness;
            // tint is kept only when it is 0 to 5 or exactly 10. Anything else, such as 7 or -1,
            // becomes 0.
            profile.ballType = this.tint < 0 || this.tint > 5 && this.tint != 10 ? (byte)0 : this.tint;
        }
        if ((this.flags & 0x800) != 0) {
            profile.modeFlags = this.scale;
        }
        // Only outside battle, this posts a formatted notification built from an ItemDescriptor of
        // width and depth and the entity's display name.
        if ((this.flags & 0x1000) != 0 && AppState.activeController == null) {
            this.getSession().notifyGame(Strings2.format(6009, new String[]{new ItemDescriptor((byte)0, (byte)24, new short[]{this.width, this.depth}).describe(), entry.getDisplayName()}));
        }
        if ((this.flags & 0x2000) != 0) {
            // A palette value outside 0 to 24 is replaced by 3.
            profile.gender = this.palette < 0 || this.palette > 24 ? (byte)3 : this.palette;
        }
        if ((this.flags & 0x4000) != 0) {
            profile.unlockFlags = this.stamp;
            this.getSession().getWindow(Flags.ACTIVE).markDirty();
        }
        if ((this.flags & 0x200000) != 0) {
            profile.packedStatBits = this.extraFlags;
        }
        if ((this.flags & 0x8000) != 0) {
            for (int i = 0; i < this.offsets.length; ++i) {
                short blockIndex = this.offsets[i];
                profile.ivs[i] = blockIndex;
            }
            profile.originalOwner = this.destination;
            profile.name = this.label;
            profile.lastMoveIndex = this.hashCode;
            this.getSession().getWindow(Flags.ACTIVE).markDirty();
        }
        if ((this.flags & 0x10000) != 0) {
            profile.generateNature(this.category);
        }
        // Each stat's kind picks the field through kindMap. Kinds mapping outside 1 to 5 are
        // ignored, and no stat is written while isFlag80 is true. The short is narrowed to a byte,
        // so 300 becomes 44.
        if ((this.flags & 0x40000) != 0) {
            for (Callback5 effortflag : Callback5.VALUES) {
                short ev = this.tileTypes[effortflag.index];
                if (profile.isFlag80()) continue;
                switch (SwitchMaps.kindMap[effortflag.kind]) {
                    case 1: {
                        profile.hpStat = (byte)ev;
                        break;
                    }
                    case 2: {
                        profile.attackStat = (byte)ev;
                        break;
                    }
                    case 3: {
                        profile.defenseStat = (byte)ev;
                        break;
                    }
                    case 4: {
                        profile.spAttackStat = (byte)ev;
                        break;
                    }
                    case 5: {
                        profile.spDefenseStat = (byte)ev;
                    }
                }
            }
        }
        if ((this.flags & 0x80000) != 0) {
            // A negative region clears lastEvolution to null.
            profile.lastEvolution = this.region < 0 ? null : PokemonType.fromId(this.region);
        }
        if ((this.flags & 0x100000) != 0) {
            profile.setStatusFlags(this.elevation);
        }
        if ((this.flags & 0x20000) != 0) {
            // A mode outside 0 to 2 is stored as 0.
            profile.tier = this.mode < 0 || this.mode > 2 ? (byte)0 : this.mode;
        }
        if ((this.flags & 0x400000) != 0) {
            profile.allowedStates = this.groups;
        }
        // The state is assigned only when it differs from the current one.
        if ((this.flags & 0x800000) != 0 && profile.state != this.owner) {
            profile.state = this.owner;
        }
        // This is the current type's window, or the new type's window after a type change in the
        // 0x40 group.
        if (window != null) {
            window.markDirty();
        }
        this.getSession().onEntityUpdate(entry);
    }
}
