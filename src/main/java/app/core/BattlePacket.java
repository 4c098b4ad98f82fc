/*
 * Decodes a battle-start packet into a battle state, then installs it. readFields reads the
 * following in order: a fixed header, an item list and resources, and a flags word whose bits gate
 * optional fields. It then reads one node per header count through readNode, with each node's
 * state, ability targets and unit slots, followed by a kind-specific trailer. After that it copies
 * the gathered values into the state, may pick a seeded start level, and picks a selected tile.
 * apply must run after readFields, because it reads this.result: it sets the loop's pause, makes
 * the state the active controller, restores saved units, and opens BattleScreen2.
 */
package app.core;

import java.util.Objects;

import java.util.Iterator;
import java.util.Random;

public final class BattlePacket extends PacketCodec {
   /**
    * Set only when the trailing extraFlags word has bit 1, and later copied into state.difficulty.
    */
   public Size2 holder;
   public TileKind kind;
   public BattleSeries context;
   public Module[] nodes;
   public BattleUnit[][] slots;
   public MonsterInfo charset;
   public ClauseKey[] links;
   public Callback5[] groups;
   public Kind3 owner;
   public EpisodeType scale;
   /**
    * The battle state built near the end of readFields and consumed by apply; for TileKind.FOUR it
    * is a PlayerAction.
    */
   public TileGameState result;
   public AbstractModData[] values;
   public Flags pivot;
   /**
    * Read under flags bit 4096; zero skips the seeded start-level and time-limit pick at the end
    * of readFields.
    */
   public int seed;

   /**
    * hasOption and optionByte are both set only under flags bit 2.
    */
   public boolean hasOption;
   public byte levelByte;
   public byte optionByte;
   public byte tailByte;
   /**
    * Flags bit 65536; copied into lockedFlag on the non-FOUR state, where it triggers marking
    * players dirty.
    */
   public boolean debugFlag;
   public byte lateByte;

   /**
    * Flags bit 262144; makes readNode consume one extra byte in every list-row node.
    */
   public boolean legacyFlag;
   public int extraCount;
   public byte ratioByte;
   public short shortValue;
   /**
    * One timer array per side, read under flags bit 64; an entry whose presence byte is zero stays
    * null.
    */
   public CountdownTimer[][] tables;
   public boolean flagEx;
   public byte mode;

   /**
    * Installs this.result as the running battle and opens its screen; every value comes from the
    * preceding readFields call.
    */
   @Override
   public final void apply() {
      // A negative replayVersion pauses the game loop; zero or more lets it run.
      boolean paused = this.replayVersion < 0;
      AppState.gameLoop.setPaused(paused);
      // controller and this.result are the same object; the owner registry is marked dirty only
      // when the state has an owner.
      TileGameState controller = AppState.activeController = this.result;
      if (controller.hasOwner()) {
         this.getSession().getRegistry(MonsterWindowKind.OWNER).markDirty();
      }

      TileGameState state = this.result;
      boolean active = state.active;
      // An active state only pauses the debug console if one is open; an inactive state instead
      // restores saved units into the current turn's slots.
      if (active) {
         DebugConsole console = App.host.window.coreHelper;
         if (console != null) {
            console.setPaused(true, false);
         }
      } else if (!active) {
         SlotRegistry saved;
         if (state.hasOwner()) {
            // Saved units come from the owner's entry in licenseState when there is an owner, else
            // from the primary window; a null result skips the restore.
            saved = AppState.licenseState.get(state.owner);
         } else {
            saved = AppState.licenseState.primaryWindow;
         }

         if (saved != null) {
            Module player = state.playerStates[state.playerIndex];

            // The slots are those of the current player at turnIndex; each ready slot with a saved
            // unit under its result key loads it and announces the change.
            for (Session3 slot : player.getSlotArray(player.getSlotAt(state.turnIndex))) {
               PokemonInstance unit = saved.get(slot.getResult());
               if (unit != null && slot.isReady()) {
                  slot.current.loadFrom(unit);
                  slot.notifyChanged();
               }
            }
         }
      }

      SpriteAtlas atlas = AppState.downloader.iconRenderer;
      // The icon atlas counters are reset, nextTile to 20 and cacheCount to 0, before the new
      // screen is created.
      atlas.nextTile = 20;
      atlas.cacheCount = 0;
      // The battle screen opens on the controller, with the battle field under it in the loop.
      App app = App.instance;
      // Without an App instance no screen is opened, though the state is still the active
      // controller.
      if (app != null) {
         BattleScreen2 screen = new BattleScreen2(app, controller);
         app.setScreen(screen);
         AppState.gameLoop.setScreen(new SceneContext(controller, screen));
      }
   }

   /**
    * Reads the packet in wire order. Each buffer.get consumes bytes, so the order of reads and bit
    * checks must match the sender exactly, or every later field is misaligned.
    */
   @Override
   public final void readFields() {
      // Fixed header: node count, team byte, side byte and layout code, then the kind, difficulty,
      // type and priority codes, each checked against its lookup table.
      byte nodeCount = buffer.get();
      byte teamByte = buffer.get();
      byte sideByte = buffer.get();
      ElementType layout = ElementType.fromCode(buffer.get());
      byte code = buffer.get();
      // kind is stored before any node is read, because readNode and readProjectileSpawn depend on
      // it.
      TileKind kindValue = (TileKind)TileKind.byValue.get(code);
      EnumChecks.requireKnown(kindValue, TileKind.class, code);
      this.kind = kindValue;
      code = buffer.get();
      Difficulty difficulty = (Difficulty)Difficulty.byCode.get(code);
      EnumChecks.requireKnown(difficulty, Difficulty.class, code);
      code = buffer.get();
      TypeCode4 typeCode = (TypeCode4)TypeCode4.codeMap.get(code);
      EnumChecks.requireKnown(typeCode, TypeCode4.class, code);
      // headerInt goes to the state constructor; score is stored later in state.score.
      int headerInt = buffer.getInt();
      short score = buffer.getShort();
      code = buffer.get();
      Priority priority = (Priority)Priority.values.get(code);
      EnumChecks.requireKnown(priority, Priority.class, code);
      boolean timeoutFlag;
      // Only the byte value 1 reads as true; 0, 2 or any other value reads as false.
      if (buffer.get() == 1) {
         timeoutFlag = true;
      } else {
         timeoutFlag = false;
      }

      boolean activeFlag;
      if (buffer.get() == 1) {
         activeFlag = true;
      } else {
         activeFlag = false;
      }

      this.context = this.readItemList();
      this.values = new AbstractModData[this.readCount()];

      for(int index = 0; index < this.values.length; ++index) {
         this.values[index] = this.readResource();
      }

      // Bits 4, 65536 and 262144 are plain booleans. The remaining checked bits each gate an
      // optional field, read in ascending bit order. For example, flags 6 (2 plus 4) sets flagEx
      // and hasOption and reads only optionByte. Bits 1, 8192 and 131072 are not checked here.
      int flags = buffer.getInt();
      boolean set;
      if ((flags & 4) != 0) {
         set = true;
      } else {
         set = false;
      }

      this.flagEx = set;
      if ((flags & 65536) != 0) {
         set = true;
      } else {
         set = false;
      }

      this.debugFlag = set;
      if ((flags & 262144) != 0) {
         set = true;
      } else {
         set = false;
      }

      this.legacyFlag = set;
      if ((flags & 2) != 0) {
         this.hasOption = true;
         this.optionByte = buffer.get();
      }

      if ((flags & 8) != 0) {
         this.lateByte = buffer.get();
      }

      if ((flags & 16) != 0) {
         this.charset = MonsterInfo.fromCode(buffer.getShort());
      }

      if ((flags & 32) != 0) {
         this.links = this.readLinks();
      }

      if ((flags & 64) != 0) {
         // Per side: a count byte, then per entry a presence byte. A nonzero presence reads a
         // running byte, a start int and an extra-seconds int.
         this.tables = new CountdownTimer[2][];

         for(int side = 0; side < 2; ++side) {
            this.tables[side] = new CountdownTimer[buffer.get()];

            for(int index = 0; index < this.tables[side].length; ++index) {
               if (buffer.get() != 0) {
                  CountdownTimer[] timers = this.tables[side];
                  timers[index] = new CountdownTimer();
                  timers[index].running = false;
                  timers[index].startSeconds = 0;
                  // A new timer starts with remainingSeconds at -1 and zero times before start()
                  // sets it going.
                  timers[index].remainingSeconds = -1;
                  timers[index].extraSeconds = 0;
                  timers[index].durationSeconds = 0;
                  CountdownTimer timer = this.tables[side][index];
                  boolean running;
                  if (buffer.get() == 1) {
                     running = true;
                  } else {
                     running = false;
                  }

                  // start takes the first int and the running flag; extraSeconds is then
                  // overwritten from the second int.
                  timer.start(this.readInt(), running);
                  this.tables[side][index].extraSeconds = this.readInt();
               }
            }
         }
      }

      if ((flags & 128) != 0) {
         this.mode = buffer.get();
         this.shortValue = buffer.getShort();
      }

      if ((flags & 256) != 0) {
         this.scale = EpisodeType.fromCode(buffer.get());
      }

      if ((flags & 512) != 0) {
         this.ratioByte = buffer.get();
      }

      if ((flags & 1024) != 0) {
         this.pivot = Flags.fromId(buffer.get());
      }

      // The owner kind and the groups array come only under bit 2048; without it both stay null
      // and are passed as null to readAbilityTargets and the state constructor.
      if ((flags & 2048) != 0) {
         code = buffer.get();
         Kind3 ownerKind = (Kind3)Kind3.BY_CODE.get(code);
         EnumChecks.requireKnown(ownerKind, Kind3.class, code);
         this.owner = ownerKind;
         this.groups = Callback5.arrayOf(buffer.get());
      }

      if ((flags & 4096) != 0) {
         this.seed = buffer.getInt();
      }

      // The byte is consumed so that later fields stay aligned; its value is only checked against
      // ModeKind.
      if ((flags & 16384) != 0) {
         code = buffer.get();
         ModeKind modeKind = (ModeKind)ModeKind.lookup.get(code);
         EnumChecks.requireKnown(modeKind, ModeKind.class, code);
      }

      if ((flags & 32768) != 0) {
         this.levelByte = buffer.get();
      }

      if ((flags & 524288) != 0) {
         this.tailByte = buffer.get();
      }

      // Both arrays are sized by the signed header byte, so at most 127 nodes.
      this.slots = new BattleUnit[nodeCount][];
      this.nodes = new Module[nodeCount];

      for(byte nodeIndex = 0; nodeIndex < nodeCount; ++nodeIndex) {
         this.nodes[nodeIndex] = this.readNode(nodeIndex);
         if (this.nodes[nodeIndex].getTable() != ActionType.NONE) {
            // Optional socket list: presence byte 1, then a count and that many unit snapshots.
            if (buffer.get() == 1) {
               int socketCount = this.readCount();
               PokemonInstance[] sockets = new PokemonInstance[socketCount];

               for(int index = 0; index < socketCount; ++index) {
                  sockets[index] = this.readUnitSnapshotSimple();
               }

               this.nodes[nodeIndex].sockets = sockets;
            }

            // Each node gets as many unit slots as the layout gives for its index, whether or not
            // its table is NONE.
            this.slots[nodeIndex] = new BattleUnit[layout.countFor(nodeIndex)];
            // Each set bit consumes its bytes even when the node has no stateMap, so a null store
            // only drops the values and the stream stays aligned.
            int stateFlags = buffer.getInt();
            if (stateFlags != 0) {
               KeyedByteStore store = this.nodes[nodeIndex].stateMap;
               if ((stateFlags & 1) != 0) {
                  // Bit 1: a count byte, then (category code, value) pairs. Every code must map to
                  // a CategoryKind, or Objects.requireNonNull throws NullPointerException.
                  byte[][] entries = new byte[buffer.get()][2];

                  for(int index = 0; index < entries.length; ++index) {
                     entries[index][0] = buffer.get();
                     entries[index][1] = buffer.get();
                  }

                  if (store != null) {
                     for (byte[] entry : entries) {
                        byte categoryCode = entry[0];
                        CategoryKind category = (CategoryKind)CategoryKind.byCode.get(categoryCode);
                        Objects.requireNonNull(category);
                        store.putEntryValue(category, entry[1]);
                     }
                  }
               }

               if ((stateFlags & 8) != 0) {
                  byte value = buffer.get();
                  if (store != null) {
                     store.mFieldRp = value;
                  }
               }

               if ((stateFlags & 16) != 0) {
                  byte value = buffer.get();
                  if (store != null) {
                     store.mFieldX = value;
                  }
               }

               if ((stateFlags & 32) != 0) {
                  byte value = buffer.get();
                  if (store != null) {
                     store.mFieldBw = value;
                  }
               }

               if ((stateFlags & 64) != 0) {
                  byte value = buffer.get();
                  if (store != null) {
                     store.mFieldZ = value;
                  }
               }

               // Bits 128 and 16384 carry no payload and only set a flag.
               if ((stateFlags & 128) != 0 && store != null) {
                  store.mFlagDn = true;
               }

               if ((stateFlags & 256) != 0) {
                  byte value = buffer.get();
                  if (store != null) {
                     store.mFieldDj = value;
                  }
               }

               // This block reads byte, short, short, byte: code, amount, limit and count. A count
               // of 0 or 1 leaves mFlagQh (the primary counter's multiple flag) false.
               if ((stateFlags & 512) != 0) {
                  byte entryCode = buffer.get();
                  short amount = buffer.getShort();
                  short limit = buffer.getShort();
                  byte count = buffer.get();
                  if (store != null) {
                     store.mShortPe = limit;
                     store.mFieldG = entryCode;
                     store.mFieldFr = count;
                     store.mOffset = amount;
                     boolean multiple;
                     if (count > 1) {
                        multiple = true;
                     } else {
                        multiple = false;
                     }

                     store.mFlagQh = multiple;
                  }
               }

               // Same layout as bit 512, but it fills the second counter's fields and mFlagAm.
               if ((stateFlags & 1024) != 0) {
                  byte entryCode = buffer.get();
                  short amount = buffer.getShort();
                  short limit = buffer.getShort();
                  byte count = buffer.get();
                  if (store != null) {
                     store.mShortSx = limit;
                     store.mFieldNl = entryCode;
                     store.mFieldPf = count;
                     store.mCount = amount;
                     boolean multiple;
                     if (count > 1) {
                        multiple = true;
                     } else {
                        multiple = false;
                     }

                     store.mFlagAm = multiple;
                  }
               }

               if ((stateFlags & 2048) != 0) {
                  byte value = buffer.get();
                  if (store != null) {
                     store.mFieldI = value;
                  }
               }

               if ((stateFlags & 4096) != 0) {
                  byte value = buffer.get();
                  if (store != null) {
                     store.mFieldGz = value;
                  }
               }

               if ((stateFlags & 8192) != 0) {
                  byte value = buffer.get();
                  if (store != null) {
                     store.mFieldKr = value;
                  }
               }

               if ((stateFlags & 16384) != 0 && store != null) {
                  store.mFlagDt = true;
               }
            }

            // Ability targets: a group count, then per group a target count. Each target is read
            // against the owner and groups from flags bit 2048.
            byte groupCount = buffer.get();

            for(byte group = 0; group < groupCount; ++group) {
               byte targetCount = buffer.get();

               for(int target = 0; target < targetCount; ++target) {
                  this.readAbilityTargets(this.nodes[nodeIndex], this.owner, this.groups);
               }
            }

            // One unit per layout slot, read with the node, the slot index and the tile kind.
            for(byte slot = 0; slot < this.slots[nodeIndex].length; ++slot) {
               this.slots[nodeIndex][slot] = this.readProjectileSpawn(this.nodes[nodeIndex], slot, this.kind);
            }
         } else {
            this.slots[nodeIndex] = new BattleUnit[layout.countFor(nodeIndex)];
         }
      }

      TileKind currentKind = this.kind;
      // TileKind.FOUR builds a PlayerAction with mostly fixed arguments and reads a three-byte
      // trailer. Every other kind builds a TileGameState from the header and optional fields, then
      // reads an extraFlags trailer.
      if (currentKind == TileKind.FOUR) {
         PlayerAction action = new PlayerAction(layout, priority, this.context, headerInt, this.lateByte, (byte)0, difficulty, currentKind, (byte)-1, (short)0, this.pivot, false, (byte)-1, (byte)0, this.charset, this.links, null, Callback5.EMPTY, teamByte, (byte)0, timeoutFlag, this.nodes, this.slots, false, this.values);
         action.target = Callback5.DEFAULT;
         action.tier = 0;
         // Trailer: a palette code, one skipped byte, then the tier.
         code = buffer.get();
         Callback5 palette = (Callback5)Callback5.byCode.get(code);
         EnumChecks.requireKnown(palette, Callback5.class, code);
         action.target = palette;
         // skipped byte
         buffer.get();
         // The tier is clamped to 0..5: -3 becomes 0, 9 becomes 5, and 4 stays 4.
         byte tier = buffer.get();
         if (tier < 0) {
            tier = 0;
         }

         byte clampedTier = tier;
         if (tier > 5) {
            clampedTier = 5;
         }

         action.tier = clampedTier;
         this.result = action;
      } else {
         TileGameState tileState = new TileGameState(layout, priority, this.context, headerInt, this.lateByte, this.ratioByte, difficulty, this.kind, this.mode, this.shortValue, this.pivot, this.hasOption, this.optionByte, this.levelByte, this.charset, this.links, this.owner, this.groups, teamByte, sideByte, timeoutFlag, this.nodes, this.slots, this.flagEx, this.values);
         this.result = tileState;
         // When debugFlag is set, every ListItemRow is marked dirty. Each enabled CompositeModule
         // is marked too, along with the owner of each of its children.
         boolean locked = this.debugFlag;
         tileState.lockedFlag = locked;
         if (locked) {
            Module[] players = tileState.playerStates;
            int playerCount = players.length;

            for(int index = 0; index < playerCount; ++index) {
               Module player = players[index];
               if (player instanceof ListItemRow) {
                  ((ListItemRow)player).dirty = true;
               } else if (player instanceof CompositeModule && player.getTable().enabled) {
                  CompositeModule composite = (CompositeModule)player;
                  composite.dirty = true;
                  Iterator iterator = composite.childrenByKey.values().iterator();

                  while(iterator.hasNext()) {
                     ((TaggedByte)iterator.next()).owner.dirty = true;
                  }
               }
            }
         }

         this.result.getClass();
         // Bit 1 reads a Size2 code and an int. Bits 2, 4, 8, 16, 64 and 128 each read one byte
         // into tileStates under LOW, NONE, MEDIUM, HIGH, CRITICAL and DISABLED. Bit 32 reads
         // nothing.
         int extraFlags = buffer.getInt();
         TypedByte entry;
         TileGameState target;
         if ((extraFlags & 1) != 0) {
            code = buffer.get();
            Size2 size = (Size2)Size2.LOOKUP.get(code);
            EnumChecks.requireKnown(size, Size2.class, code);
            this.holder = size;
            this.extraCount = buffer.getInt();
         }

         if ((extraFlags & 2) != 0) {
            target = this.result;
            ByteCodeEnum key = ByteCodeEnum.LOW;
            entry = new TypedByte(key, buffer.get());
            target.tileStates.put(key, entry);
         }

         if ((extraFlags & 4) != 0) {
            target = this.result;
            ByteCodeEnum key = ByteCodeEnum.NONE;
            entry = new TypedByte(key, buffer.get());
            target.tileStates.put(key, entry);
         }

         if ((extraFlags & 8) != 0) {
            target = this.result;
            ByteCodeEnum key = ByteCodeEnum.MEDIUM;
            entry = new TypedByte(key, buffer.get());
            target.tileStates.put(key, entry);
         }

         if ((extraFlags & 16) != 0) {
            target = this.result;
            ByteCodeEnum key = ByteCodeEnum.HIGH;
            entry = new TypedByte(key, buffer.get());
            target.tileStates.put(key, entry);
         }

         if ((extraFlags & 32) != 0) {
            this.result.getClass();
         }

         if ((extraFlags & 64) != 0) {
            target = this.result;
            ByteCodeEnum key = ByteCodeEnum.CRITICAL;
            entry = new TypedByte(key, buffer.get());
            target.tileStates.put(key, entry);
         }

         if ((extraFlags & 128) != 0) {
            target = this.result;
            ByteCodeEnum key = ByteCodeEnum.DISABLED;
            entry = new TypedByte(key, buffer.get());
            target.tileStates.put(key, entry);
         }
      }

      // These copies run for both branches; holder and extraCount are assigned only in the
      // non-FOUR branch above.
      TileGameState state = this.result;
      state.timers = this.tables;
      state.score = score;
      state.pendingTile = this.scale;
      state.active = activeFlag;
      state.mode = typeCode;
      state.pendingCount = this.tailByte;
      state.difficulty = this.holder;
      state.elapsedSeconds = this.extraCount;
      int seedValue = this.seed;
      if (seedValue != 0) {
         // pick a start level and a time limit from the stored levels
         Random random = new Random((long)seedValue);
         // Candidate levels come from prefs.enabledFlags, in a list with capacity of at least 10.
         byte[] bytes = AppState.prefs.enabledFlags;
         SparseByteList levels = new SparseByteList(Math.max(bytes.length, 10));

         // The loop body is empty; the update clause adds each byte, from the last index down to
         // 0.
         for(int index = bytes.length; index-- > 0; levels.addValue(bytes[index])) {
         }

         // When both 0 and 1 are present, the entry for 0 is removed before the pick.
         if (levels.containsKey((byte)0) && levels.containsKey((byte)1)) {
            int position = levels.indexOfKey((byte)0);
            if (position >= 0) {
               levels.removeAt(position);
            }
         }

         byte[] choices = levels.getValues();
         // choices must be non-empty, since nextInt needs a positive bound. The same seed with the
         // same enabled levels gives the same level and limit.
         byte level = choices[random.nextInt(choices.length)];
         // The chosen level indexes tileTable, and one limit from that row is drawn with the same
         // Random.
         short[] limits = TileGameState.tileTable[level];
         state.startLevel = level;
         state.timeLimit = limits[random.nextInt(limits.length)];
      }

      TileGameState current = this.result;
      Module[] players = current.playerStates;
      int playerCount = players.length;

      // Each player with an available unit overwrites selectedTile. After the loop it therefore
      // holds the first available unit of the last such player.
      for(int index = 0; index < playerCount; ++index) {
         Module player = players[index];
         // Inactive states invalidate level info for each SpriteActor's variant.
         if (!current.active && player instanceof SpriteActor) {
            AppState.levelInfo.invalidateBySlot(((SpriteActor)player).variant);
         }

         // Only FOCUSED rules choose a selected tile, using the player's slotType to index tiles.
         if (current.rules == ElementType.FOCUSED) {
            for (BattleUnit unit : current.tiles[player.slotType]) {
               if (unit != null && unit.unitState.isActive()) {
                  current.selectedTile = unit;
                  break;
               }
            }
         }
      }

      if (!current.active) {
         TypeCode4 currentMode = current.mode;
         currentMode.getClass();
         if (currentMode == TypeCode4.NONE) {
            Config6 gameLoop = AppState.gameLoop;
            // The battle notification plays only when the state is inactive, the mode is NONE and
            // the loop is not focused (the window is in the background). It also needs allReady or
            // a positive level: level 1 gives 60 > 0, while level 0 gives 0.
            if (!gameLoop.focused && (current.allReady || current.level * 60 > 0)) {
               gameLoop.getClass();
               if (DateFormats.battleNotification) {
                  // Queues start code 1617 on the account store, and only when the
                  // battleNotification setting is on.
                  AppState.accountStore.queueStart((short)1617);
               }
            }
         }
      }

      TileGameState finalState = this.result;
      // A TimeoutStep is added only when all players are ready, the header timeout byte was 1, and
      // the state is active.
      if (finalState.allReady && timeoutFlag && finalState.active) {
         finalState.addAction(new TimeoutStep());
      }

   }

   /**
    * Reads one node: an ActionType code, then a variant byte unless the type is NONE (variant 6).
    * The body is chosen by the type's wire-type ordinal: 1 list row, 2 command with no body, 3 and
    * 4 sprite actors, 5 and 6 composite, 7 empty label. Any other ordinal returns null.
    */
   public final Module readNode(byte index) {
      ActionType type = ActionType.fromCode(buffer.get());
      byte variant;
      if (type != ActionType.NONE) {
         variant = buffer.get();
      } else {
         variant = 6;
      }

      int wireType = WireTypeMap.wireTypeOrdinals[type.code];
      Module node;
      if (wireType != 1) {
         if (wireType != 2) {
            if (wireType != 3) {
               if (wireType != 4) {
                  if (wireType != 5 && wireType != 6) {
                     if (wireType != 7) {
                        return null;
                     }

                     node = new EmptyLabel(index, (byte)6);
                  } else {
                     // Each child has two tag bytes, one skipped byte, then a nested node read
                     // recursively with the same index. TileKind.FOURTEEN wraps the children in
                     // TextFormatter instead of CompositeModule.
                     int childCount = this.readCount();
                     TaggedByte[] children = new TaggedByte[childCount];

                     for(int child = 0; child < childCount; ++child) {
                        byte firstByte = buffer.get();
                        byte secondByte = buffer.get();
                        buffer.get();
                        Module childNode = this.readNode(index);
                        children[child] = new TaggedByte(childNode, firstByte, secondByte);
                     }

                     if (this.kind == TileKind.FOURTEEN) {
                        node = new TextFormatter(index, type, children, variant);
                     } else {
                        node = new CompositeModule(index, type, children, variant);
                     }
                  }
               } else {
                  // Java evaluates arguments left to right, so the bytes are read in order: byte,
                  // byte, byte, int, then the final byte after variant.
                  node = new SpriteActor(index, buffer.get(), buffer.get(), buffer.get(), buffer.getInt(), variant, buffer.get());
               }
            } else {
               byte spriteByte = buffer.get();
               short spriteShort = buffer.getShort();
               node = new SpriteActor(index, spriteByte, spriteShort, variant, buffer.get());
            }
         } else {
            node = new BattleCommand(index, variant, 0);
         }
      } else {
         // List row: name, session byte, time span, a trailing byte, and one more byte when
         // legacyFlag is set. An optional level block follows; without it, sdkLevel is null,
         // levelShort is -1 and extraByte is 0.
         String name = this.readString();
         byte sessionByte = buffer.get();
         TimeSpan span = this.readTimeSpan();
         byte lastByte = buffer.get();
         if (this.legacyFlag) {
            buffer.get();
         }

         SdkLevel sdkLevel;
         short levelShort;
         byte extraByte;
         if (buffer.get() == 1) {
            byte levelCode = buffer.get();
            sdkLevel = (SdkLevel)SdkLevel.LOOKUP.get(levelCode);
            levelShort = buffer.getShort();
            extraByte = buffer.get();
         } else {
            extraByte = 0;
            sdkLevel = null;
            levelShort = -1;
         }

         CellState2 cellState = this.readCellState();
         SessionState2 session = new SessionState2(sessionByte, cellState);
         node = new ListItemRow(index, span, name, session, sdkLevel, levelShort, extraByte, variant, lastByte);
      }

      return node;
   }
}
