/*
 * Holds one battle participant's per-unit overrides and view state on top of the PieceStats record
 * taken from its slot; most getters return an override field when it is set and otherwise read
 * unitState.info. From the board's side, its tile count and the unit's position it derives x, y
 * and height offsets, depth order and draw positions for the unit's 3D models and 2D sprite.
 * refreshUnitView drives the 3D path: modelPool sets up the main model, then buildEffectModels,
 * activeModels, the optional shadow model and rebuildModelList follow, and renderModels or
 * updateModels move each display model to computeModelOffset. computeModelOffset returns the
 * static scratchVector, which every unit shares and each call overwrites, so callers copy its
 * components before the next call. Status flag bits, per-event tile visibility counters and move
 * or ability overrides are also kept here.
 */
package app.core;

import com.badlogic.gdx.graphics.Color;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class BattleUnit {
    /**
     * Shared by every BattleUnit; computeModelOffset writes into it and returns it, so a returned
     * offset holds only until the next computeModelOffset call on any unit.
     */
    public static final Vector32 scratchVector = new Vector32();
    /**
     * Shared zero-length default, so the three model arrays are never null and loops over them
     * simply do nothing before models are built.
     */
    public static final Sprite3D[] EMPTY_MODELS = new Sprite3D[0];
    /**
     * When non-null, getMoveIds returns this array itself in place of the state's move ids;
     * applyUnitData sets it.
     */
    public short[] slotIds;
    /** The id of the item the unit holds (NoticeAction names it); nothing sets it yet. */
    public byte itemKey;
    /**
     * Set by initFromData from bit 8 of its animation argument.
     */
    public boolean hasEffectFlag;
    /**
     * Depth base for own-side (or FOUR board) units without a special model in getDepthOrder;
     * loadUnitView recomputes it from the sprite's opaque rows.
     */
    public byte rangedBonus;
    /**
     * Base factor for getModelScale; 0 means no set value, so a default of 0.8 or 1.0 is chosen
     * there.
     */
    public float moveSpeed;
    /**
     * getLevel uses it only when above 0.
     */
    public byte levelOverride;
    /**
     * getUnitId uses it only when above 0, but isAllyUnit and isShieldedUnit switch to isBoosted
     * and isShielded whenever it is non-zero, negative values included.
     */
    public short unitIdOverride;
    /**
     * Depth base for opponent-side units without a special model in getDepthOrder; loadUnitView
     * recomputes it.
     */
    public byte meleeBonus;
    public boolean isBoosted;
    public boolean isShielded;
    /**
     * getTeamIndex uses it only when above 0, so the -1 default falls back to the state's gender
     * field.
     */
    public byte teamOverride = -1;
    /**
     * Byte.MIN_VALUE is the "no override" sentinel; any other value, negative ones included,
     * replaces the state's rank in getRowIndex.
     */
    public byte rowOverride = Byte.MIN_VALUE;
    /**
     * -1 means none in getUnitLevel; above 0 it also makes getUnitData pick the form entry
     * formBase + levelCap - 1.
     */
    public byte levelCap = -1;
    /**
     * Passed to modelPool.setupModel in place of unitState.sequence once unitData is set.
     */
    public int initiativeBase = 0;
    /**
     * A non-empty value wins over the nickname and the built name in getName.
     */
    public String customName = "";
    /**
     * When set, getUnitData reads from it (or its form entry) instead of the state's own data.
     */
    public Unit3 unitData = null;
    /**
     * WILD means no override; applyUnitData forwards it, or the state's card type when it is WILD.
     */
    public CardType factionOverride = CardType.WILD;
    /**
     * The 2D sprite loadUnitView builds, with its draw position set from the board layout.
     */
    public SpriteDrawable viewState = SpriteDrawable.DEFAULT;
    /**
     * Translucent copies of the main model built by buildEffectModels, one more than the number of
     * matching teammates.
     */
    public Sprite3D[] shadowModels = EMPTY_MODELS;
    /**
     * refreshUnitView sets it to just the main model; tint, alpha and updateModelColors act on
     * these entries only.
     */
    public Sprite3D[] activeModels = EMPTY_MODELS;
    /**
     * The models renderModels and updateModels position, rebuilt by rebuildModelList: main model
     * first, then the shadow model when enabled.
     */
    public Sprite3D[] displayModels = EMPTY_MODELS;
    public boolean isMarked = false;
    /**
     * When non-null, getEquipLevels returns it directly and buildDisplayName reads species and
     * flags straight from the state info.
     */
    public byte[] equipLevels = null;
    public short rangeOverride = -1;
    public boolean isHidden = false;
    public boolean isPoisoned = false;
    public boolean isBurning = false;
    public boolean isSilenced = false;
    public boolean isInvisible = false;
    public boolean isRooted = false;
    public boolean isSelected = false;
    public boolean isTargetable = false;
    /**
     * -1 means none; getTargetId then falls back to the state's job slot.
     */
    public short targetIdOverride = -1;
    public short speedOverride = -1;
    public short attackOverride = -1;
    public short defenseOverride = -1;
    public short healthBonus = 0;
    public boolean isAlly = false;
    public boolean isReady = false;
    public boolean isHighlighted = false;
    public boolean isFinished = false;
    public boolean isActive = false;
    public boolean isDefending = false;

    /** The unit's shown states that ActionRunnable11 sets; observers hear of each change. */
    public boolean visible;
    public boolean started;
    public boolean paused;
    public boolean busy;
    public boolean locked;

    /** Told which property changed after one of the states above is set. */
    public final BattleObservers observers = new BattleObservers();
    /** The events the unit's attack steps trigger. */
    public final UnitIntent intent = new UnitIntent();

    /** The unit's battle mode, and whether it fights by itself (its mode equals the setting's). */
    public byte mode;
    public boolean autoMode;
    /**
     * When set, negative visibility values are refused by the add and set methods, and negative
     * entries survive setTileVisibilityArray and clearTileVisibility.
     */
    public boolean hasHiddenTiles = false;
    public short[] abilityIds = new short[0];
    /**
     * Lazily built by setAbility with four -1 entries; an entry of 0 or more replaces the move id
     * at that slot in getMoveIds and the matching abilityLevels entry in getEquipLevels.
     */
    public short[] abilityOverrides = null;
    public byte[] abilityLevels = null;
    /**
     * -1 means refreshUnitView asks getUnitId for the species to load.
     */
    public short cachedUnitId = -1;
    /**
     * One counter per Callback5 value, indexed by the event's index field.
     */
    public byte[] tileVisibility = new byte[Callback5.VALUES.length];
    /**
     * NONE makes resolveTargetKindFromData fall back to the data's rank for the unit level.
     */
    public PokemonType targetKind = PokemonType.NONE;
    public PokemonType targetKindOverride;
    /**
     * When set, refreshUnitView creates shadowModel, rebuildModelList adds it, and getDepthOrder
     * uses a fixed base of 17 instead of a measured bonus.
     */
    public boolean hasSpecialModel;
    /** Move-menu limits the battle screen checks: a move with no PP left is refused when set. */
    public boolean requiresPp;
    /** The one move the unit is locked into; 0 or below for none. */
    public short lockedMoveId;
    /** The one move the unit is made to repeat; 0 or below for none. */
    public short forcedMoveId;
    /** Whether the unit may not use its held item's moves (374, 363). */
    public boolean restrictedMoves;
    /** Whether the server says the unit stands behind its shadow model (flag bit 1 of its spawn record). */
    public boolean hasShadow;
    /**
     * Null until createShadowModel builds it once; computeModelOffset recognises it by identity.
     */
    public Sprite3D shadowModel;
    public final ModelPool modelPool;
    /**
     * Starts true; while true, renderModels and updateModels recolour the models. refreshUnitView
     * hides the active models and sets it back to true when it finds it false.
     */
    public boolean needsRefresh;

    /** The id of the item the unit holds. */
    public final byte getItemKey() {
        return itemKey;
    }
    /**
     * Guards dispose so the pool and controller are released once only.
     */
    public boolean isDisposed;
    public boolean isVisibleOnMap;
    /**
     * Starts at 1; reduceActionPoints subtracts in byte arithmetic, so large amounts wrap.
     */
    public byte actionPoints;
    public final RawStats unitCounters;
    public byte moveCounter;
    /** The mark an effect sets on its user before it runs (1: the unit is acting). */
    public byte actionMark;
    public final Module battleContext;
    public Session3 unitSlot;
    /**
     * Read once from battleSlot.current; it stays the same object even if unitSlot is later
     * reassigned.
     */
    public final PieceStats unitState;
    /**
     * Together with positionIndex it picks the unit's tile; every layout method compares it with
     * the board's player index and tile count.
     */
    public final byte teamIndex;
    public byte positionIndex;
    public final UnitController unitController;

    /**
     * Wires the unit to its manager and slot; field initializers have already run, so every
     * default above is in place before this body starts.
     */
    public BattleUnit(final Module battleManager, final Session3 battleSlot, final NibblePair unitPosition) {
        // targetKind already holds NONE from its initializer, so the override also starts as NONE
        // and resolveTargetKind falls back to the data's base rank.
        this.targetKindOverride = this.targetKind;
        this.hasSpecialModel = false;
        this.shadowModel = null;
        this.modelPool = new ModelPool();
        this.needsRefresh = true;
        this.isDisposed = false;
        this.isVisibleOnMap = true;
        this.actionPoints = 1;
        RawStats counters = new RawStats();
        counters.stab = 4;
        counters.normalCounter = 0;
        counters.pendingDamage = 0;
        counters.secondarySeed = 0;
        counters.primarySeed = 0;
        counters.bitCheckSeed = -1;
        counters.layerMask = -1;
        this.unitCounters = counters;
        this.moveCounter = 0;
        this.battleContext = battleManager;
        this.unitSlot = battleSlot;
        this.unitState = battleSlot.current;
        // The position pair's high nibble is the team, the low nibble the place within that team's
        // tiles.
        this.teamIndex = unitPosition.high;
        this.positionIndex = unitPosition.low;
        // Created last so the controller receives a unit whose fields are all set.
        this.unitController = new UnitController(battleManager, this);
    }

    public TimeSpan getUnitKind() {
        return this.unitState.info.currentTrainer;
    }

    /**
     * Asks the board for the player state owning this unit's tile and trims its description; an
     * empty description gives the bare name, otherwise the name and description are formatted with
     * one of two text ids depending on whether that owner is a ListItemRow.
     */
    public String getDisplayTitle() {
        Module tileOwner = this.battleContext.board.getPlayerStateForTile(this.teamIndex, this.positionIndex);
        String title = tileOwner.describeSelf().trim();
        if (!title.isEmpty()) {
            return tileOwner instanceof ListItemRow ? Strings2.format(5025, title, this.getName()) : Strings2.format(5026, title, this.getName());
        } else {
            return this.getName();
        }
    }

    /**
     * Builds the shadow model only once, from a 96 by 96 region of the placeholder texture: the
     * right half mirrored horizontally on the own side, the left half on the opponent side. The
     * 0.01 scale turns 96 pixels into 0.96 scene units.
     */
    public void createShadowModel() {
        if (this.shadowModel == null) {
            Frame2 frameuv = new Frame2(IconFactory.INSTANCE.getPlaceholder().getTexture());
            if (this.isOnTeamTile()) {
                frameuv.setRegion(96, 0, 96, 96);
                frameuv.flip(true, false);
            } else {
                frameuv.setRegion(0, 0, 96, 96);
            }

            this.shadowModel = new Sprite3D(frameuv.regionWidth, frameuv.regionHeight, frameuv, true);
            this.shadowModel.setUniformScale(0.01F);
            // shadowModel must already be assigned here, because computeModelOffset picks the
            // shadow branch by comparing against this field.
            this.shadowModel.translate(this.computeModelOffset(this.shadowModel));
            this.rebuildModelList();
        }

        // Runs on every call, including when the model already exists, stamping the placeholder
        // texture with the current clock value.
        IconFactory.INSTANCE.getPlaceholder().timestamp = Clock2.now;
    }

    // Status bits are kept in the unit's status flag byte.
    public boolean isStunnedStatus() {
        byte flags = this.unitState.info.eggCycles;
        // OR-ing in the mask leaves the byte unchanged only when that bit is already set: 0x12 |
        // 0x10 is 0x12, so true; 0x02 | 0x10 is 0x12, so false.
        return (flags | 0x10) == flags;
    }

    public boolean isPoisonedStatus() {
        byte flags = this.unitState.info.eggCycles;
        // The byte is sign-extended to int, so a set top bit makes the upper bits all ones and the
        // OR leaves it unchanged: (byte)0x85 becomes 0xffffff85, and OR-ing 0xffffff80 keeps it,
        // giving true; 0x05 gives false.
        return (flags | 0xffffff80) == flags;
    }

    public boolean isBurningStatus() {
        byte flags = this.unitState.info.eggCycles;
        return (flags | 8) == flags;
    }

    public boolean isSilencedStatus() {
        byte flags = this.unitState.info.eggCycles;
        return (flags | 0x20) == flags;
    }

    public boolean isStatusActive() {
        // The low three bits form a value from 0 to 7; any of them set counts as active.
        return (byte)(this.unitState.info.eggCycles & 7) > 0;
    }

    public boolean isRootedStatus() {
        byte flags = this.unitState.info.eggCycles;
        return (flags | 0x40) == flags;
    }

    public Vector32 getShadowCenter() {
        Vector32 v = this.modelPool.modelInstance.translation;
        return ViewUtils3.cloneWith(v, v);
    }

    /**
     * Returns 0 when silenced. Otherwise moveSpeed, or a default of 0.8 for shielded or starred
     * units and 1.0 for the rest, is used; a rooted or active status replaces it with 0.6,
     * multiplied by the speed only when that speed exceeds 1. Example: speed 1.5 and rooted gives
     * 0.6 * 1.5 = 0.9; speed 0.8 and rooted gives 0.6.
     */
    public float getModelScale() {
        if (this.isSilencedStatus()) {
            return 0.0F;
        }

        float f = this.moveSpeed;
        if (f == 0.0F) {
            if (this.isShieldedUnit() || this.unitState.isStarred()) {
                f = 0.8F;
            } else {
                f = 1.0F;
            }
        }

        float scale;
        if (this.isRootedStatus() || this.isStatusActive()) {
            scale = 0.6F;
        } else {
            scale = f;
        }

        return f > 1.0F && scale != f ? scale * f : scale;
    }

    /**
     * Vertical offset for the main model: 0 on FOUR boards, otherwise chosen by side, floating
     * state and shielding, with shielded units raised further.
     */
    public float getShadowOffset(TileGameState board) {
        if (board.type == TileKind.FOUR) {
            return 0.0F;
        } else if (this.isOnTeamTile()) {
            return this.isShieldedUnit() ? 0.17F : 0.08F;
        } else if (this.unitState.isFloating()) {
            return 0.32F;
        } else {
            return this.isShieldedUnit() ? 0.15F : 0.06F;
        }
    }

    /**
     * Horizontal offset from the side's tile count and positionIndex; counts without a case give 0
     * on the own side and 0.2 on the opponent side. Example, own side with three tiles: position 0
     * gives -0.5, 1 gives 0.2, 2 gives 0.5.
     */
    public float getRowOffset(TileGameState board) {
        if (board.type == TileKind.FOUR) {
            return 0.0F;
        } else {
            byte playerTiles = board.getTileCount(this.teamIndex);
            if (this.isOnTeamTile()) {
                if (playerTiles == 2) {
                    if (this.positionIndex == 0) {
                        return -0.4F;
                    }

                    return 0.4F;
                }

                if (playerTiles == 3) {
                    if (this.positionIndex == 2) {
                        return 0.5F;
                    }

                    return -0.5F + this.positionIndex * 0.7F;
                }

                if (playerTiles == 4) {
                    if (this.positionIndex == 0) {
                        return -0.75F;
                    }

                    if (this.positionIndex == 1) {
                        return -0.2F;
                    }

                    if (this.positionIndex == 2) {
                        return 0.5F;
                    }

                    if (this.positionIndex == 3) {
                        return 0.75F;
                    }
                }

                return 0.0F;
            } else {
                ElementType fightingRulesManager = board.rules;
                // FOURTEEN boards use the rules' count for the team instead of the tile count, and
                // only a count of 3 has per-position values.
                if (board.type == TileKind.FOURTEEN) {
                    if (fightingRulesManager.countFor(this.teamIndex) == 3) {
                        if (this.positionIndex == 0) {
                            return -0.45F;
                        }

                        if (this.positionIndex == 1) {
                            return 0.25F;
                        }

                        if (this.positionIndex == 2) {
                            return 0.35F;
                        }
                    }
                } else {
                    // A locked board with one unit counted returns early, skipping the tile-count
                    // cases.
                    if (board.lockedFlag && fightingRulesManager.countFor(this.teamIndex) == 1) {
                        return 0.2F;
                    }

                    if (playerTiles == 2) {
                        if (this.positionIndex == 0) {
                            return -0.25F;
                        }

                        return 0.35F;
                    }

                    if (playerTiles == 3) {
                        if (this.positionIndex == 2) {
                            return 0.75F;
                        }

                        // Positions 0 and 1 step from -0.35 by 0.3, giving -0.35 and -0.05.
                        return -0.35F + this.positionIndex * 0.3F;
                    }

                    if (playerTiles == 5) {
                        if (this.positionIndex == 0) {
                            return -0.35999998F;
                        }

                        if (this.positionIndex == 1 || this.positionIndex == 2 || this.positionIndex == 3) {
                            // Positions 1 to 3 step by 0.75 around position 2: -0.5, 0.25 and 1.0.
                            return 0.25F + 0.75F * (this.positionIndex - 2);
                        }

                        if (this.positionIndex == 4) {
                            return 0.35999998F;
                        }
                    }
                }

                return 0.2F;
            }
        }
    }

    /**
     * Builds a position from the side's origin plus row, vertical and height offsets; the main
     * model also adds per-unit offsets from IconFactory.getColor, while the shadow model uses
     * fixed shifts. A model that is neither, such as an entry of shadowModels, gets the shared
     * vector as the previous call left it.
     */
    public Vector32 computeModelOffset(Sprite3D model) {
        Vector32 modelOffsets = IconFactory.INSTANCE.getColor(this.getUnitId(), this.isOnTeamTile());
        this.isShieldedUnit();
        if (this.isOnTeamTile()) {
            if (model == this.modelPool.modelInstance) {
                scratchVector.set(SceneContext.PLAYER_ORIGIN);
                float xOffset = this.getRowOffset(this.battleContext.board) + modelOffsets.x;
                float yOffset = this.getShadowOffset(this.battleContext.board) + modelOffsets.y;
                float modelHeightOffset = this.getRowHeightOffset(this.battleContext.board);
                scratchVector.add(xOffset, yOffset, modelHeightOffset + modelOffsets.z);
                return scratchVector;
            } else if (model == this.shadowModel) {
                scratchVector.set(SceneContext.PLAYER_ORIGIN);
                float xOffset = this.getRowOffset(this.battleContext.board) + 0.15F;
                float modelHeightOffset = this.getRowHeightOffset(this.battleContext.board) - 0.3F;
                scratchVector.add(xOffset, -0.3F, modelHeightOffset);
                return scratchVector;
            } else {
                return scratchVector;
            }
        } else if (model == this.modelPool.modelInstance) {
            scratchVector.set(SceneContext.OPPONENT_ORIGIN);
            float xOffset = this.getRowOffset(this.battleContext.board) + modelOffsets.x;
            float yOffset = this.getShadowOffset(this.battleContext.board) + modelOffsets.y;
            // Opponent main models sit 0.5 higher than the row height offset alone.
            float modelHeightOffset = this.getRowHeightOffset(this.battleContext.board) + 0.5F;
            scratchVector.add(xOffset, yOffset, modelHeightOffset + modelOffsets.z);
            return scratchVector;
        } else if (model == this.shadowModel) {
            scratchVector.set(SceneContext.OPPONENT_ORIGIN);
            float xOffset = this.getRowOffset(this.battleContext.board) - 0.2F;
            float modelHeightOffset = this.getRowHeightOffset(this.battleContext.board) + 0.6F;
            float yOffset = -0.28F;
            scratchVector.add(xOffset, yOffset, modelHeightOffset);
            return scratchVector;
        } else {
            return scratchVector;
        }
    }

    /**
     * Needs a non-null board; every layout method branches on this result.
     */
    public boolean isOnTeamTile() {
        return this.battleContext.board.getPlayerIndex() == this.teamIndex;
    }

    /**
     * Height (z) offset from side, tile count and position. Example, own side with three tiles:
     * position 0 gives 0, 1 gives -0.5, 2 gives 0.5; own side with five tiles gives 0 for every
     * position.
     */
    public float getRowHeightOffset(TileGameState board) {
        byte playerTiles = board.getTileCount(this.teamIndex);
        if (this.isOnTeamTile()) {
            if (playerTiles == 2) {
                if (this.positionIndex != 0) {
                    return 0.25F;
                } else {
                    return 0.0F;
                }
            } else if (playerTiles == 3) {
                if (this.positionIndex == 0) {
                    return 0.0F;
                } else {
                    return this.positionIndex != 2 ? -0.5F : 0.5F;
                }
            } else if (playerTiles == 4) {
                if (this.positionIndex == 0) {
                    return 0.0F;
                } else if (this.positionIndex == 1) {
                    return -0.5F;
                } else if (this.positionIndex == 2) {
                    return -0.4F;
                } else {
                    return this.positionIndex == 3 ? 0.1F : 0.2F;
                }
            } else {
                return playerTiles == 5 ? 0.0F : 0.2F;
            }
        } else {
            ElementType fightingRulesManager = board.rules;
            // On FOURTEEN boards only a rules count of 3 has per-position heights; any other count
            // gives -0.5.
            if (board.type == TileKind.FOURTEEN) {
                if (fightingRulesManager.countFor(this.teamIndex) == 3) {
                    if (this.positionIndex == 0) {
                        return -0.1F;
                    } else if (this.positionIndex == 1) {
                        return -0.4F;
                    } else {
                        return this.positionIndex != 2 ? -0.5F : 0.25F;
                    }
                } else {
                    return -0.5F;
                }
            } else if (board.lockedFlag && fightingRulesManager.countFor(this.teamIndex) == 1) {
                return -0.5F;
            } else if (playerTiles == 2) {
                return this.positionIndex == 0 ? -0.6F : 0.0F;
            } else if (playerTiles == 3) {
                if (this.positionIndex == 0) {
                    return -0.7F;
                } else {
                    return this.positionIndex != 2 ? 0.2F : -0.1F;
                }
            } else if (playerTiles == 5) {
                if (this.positionIndex == 1) {
                    return -0.75F;
                } else if (this.positionIndex == 2) {
                    return -0.55F;
                } else if (this.positionIndex == 3) {
                    return -0.25F;
                } else {
                    return this.positionIndex == 4 ? 0.1F : 0.0F;
                }
            } else {
                return -0.5F;
            }
        }
    }

    /**
     * Starred units always use row -1, ahead of any override.
     */
    public byte getRowIndex() {
        if (this.unitState.isStarred()) {
            return -1;
        } else {
            return this.rowOverride != Byte.MIN_VALUE ? this.rowOverride : this.unitState.rank;
        }
    }

    /**
     * When the team state has a TYPE_10 entry, counts active slots on the same team that hold the
     * same species but a different trainer; the unit's own slot shares its trainer, so it is left
     * out. Each of the 1 + count copies is the main model at 25% alpha with a black outline, so
     * modelInstance must be non-null, as refreshUnitView ensures.
     */
    public void buildEffectModels() {
        int extraCopies = 0;
        KeyedByteStore trainerTileState = this.battleContext.board.getPlayerState(this.teamIndex).stateMap;
        if (trainerTileState.hasEntry(CategoryKind.TYPE_10)) {
            for (Session3 other : this.battleContext.board.getPlayerState(this.teamIndex).getSlots()) {
                if (other.isActive() && !other.current.info.currentTrainer.equals(this.unitState.info.currentTrainer) && other.current.info.speciesId == this.unitState.info.speciesId) {
                    ++extraCopies;
                }
            }
        }

        Sprite3D[] models = new Sprite3D[1 + extraCopies];

        for(int i = 0; i < models.length; ++i) {
            Sprite3D m = new Sprite3D(this.modelPool.modelInstance);
            m.setTint(1.0F, 1.0F, 1.0F, 0.25F);
            m.setOutlineColor(0.0F, 0.0F, 0.0F, 1.0F);
            models[i] = m;
        }

        this.shadowModels = models;
    }

    /**
     * Shares its lock with dispose; ends by reapplying scale and status colours to the active
     * models.
     */
    public synchronized void rebuildModelList() {
        List<Sprite3D> modelList = new ArrayList<>();
        if (this.modelPool.modelInstance != null) {
            modelList.add(this.modelPool.modelInstance);
        }

        if (this.hasSpecialModel) {
            modelList.add(this.shadowModel);
        }

        if (!modelList.isEmpty()) {
            this.displayModels = modelList.toArray(new Sprite3D[0]);
        } else {
            this.displayModels = EMPTY_MODELS;
        }

        this.updateModelColors();
    }

    /**
     * Stamps the placeholder texture with the clock whenever a shadow model exists, then returns
     * the current list.
     */
    public Sprite3D[] getDisplayModels() {
        if (this.shadowModel != null) {
            IconFactory.INSTANCE.getPlaceholder().timestamp = Clock2.now;
        }

        return this.displayModels;
    }

    /**
     * True when the type matches any of the four sources: the raw field, the raw override, or
     * either resolved value.
     */
    public boolean isTargetKind(PokemonType nature) {
        return this.targetKind == nature || this.targetKindOverride == nature || this.resolveTargetKindFromData() == nature || this.resolveTargetKind() == nature;
    }

    /**
     * The override when set, otherwise the base rank of the unit data at the current level.
     */
    public PokemonType resolveTargetKind() {
        return this.targetKindOverride != PokemonType.NONE ? this.targetKindOverride : this.getUnitData().getBaseRank(this.getUnitLevel());
    }

    public PokemonType resolveTargetKindFromData() {
        return this.targetKind != PokemonType.NONE ? this.targetKind : this.getUnitData().getRank(this.getUnitLevel());
    }

    /** True when the unit has the type as either of its two types. */
    public boolean hasType(PokemonType type) {
        return this.resolveTargetKind() == type || this.resolveTargetKindFromData() == type;
    }

    /**
     * For each display model, queues a callback with code 1, a tween from ListenerFactory.to
     * toward the model's offset, and a callback with code 2, then runs the sequence on the
     * controller's effects.
     */
    public void renderModels() {
        if (this.modelPool.modelInstance != null) {
            if (this.battleContext.board != null) {
                SceneBuilder21 builder = SceneBuilder21.obtain();

                for (Sprite3D model : this.displayModels) {
                    Vector32 offset = this.computeModelOffset(model);
                    builder.add(ListenerFactory.wrap(new ActionRunnable(1, this)));
                    ListenerFactory node = ListenerFactory.to(0.8F, 4, model);
                    // The offset's components are copied into the node here, before the next loop
                    // pass overwrites the shared scratch vector.
                    node.setTarget(offset.x, offset.y, offset.z);
                    builder.add(node);
                    builder.add(ListenerFactory.wrap(new ActionRunnable(2, this)));
                }

                builder.runOn(this.unitController.effects);
                if (this.needsRefresh) {
                    this.updateModelColors();
                }

            }
        }
    }

    /**
     * Moves every display model to its offset at once, copying the shared vector into each model's
     * own translation.
     */
    public void updateModels() {
        if (this.modelPool.modelInstance != null) {
            if (this.battleContext.board != null) {
                for (Sprite3D model : this.displayModels) {
                    Vector32 offset = this.computeModelOffset(model);
                    model.translation.set(offset);
                }

                if (this.needsRefresh) {
                    this.updateModelColors();
                }

            }
        }
    }

    /**
     * Ids below 1 get the default sprite. Otherwise a stance of 0, 255 or 254 replaces the row
     * with 0, -1 or 1, and the sprite is built either as an animated multi-frame sprite or as a
     * single 64 by 64 frame whose opaque rows set the depth bonuses.
     */
    public void loadUnitView(boolean player) {
        short unitId = this.getUnitId();
        SpriteDrawable sprite;
        if (unitId < 1) {
            sprite = SpriteDrawable.DEFAULT;
        } else {
            IconFactory spriteManager = IconFactory.INSTANCE;
            byte unitLevel = this.getUnitLevel();
            Unit3 unitProperties = ItemRegistry3.instance().findByCode(unitId);
            byte row = this.getRowIndex();
            switch (unitProperties.stance) {
                case 0:
                    row = 0;
                    break;
                case 255:
                    row = -1;
                    break;
                case 254:
                    row = 1;
            }

            // Both bonuses are reset so a value from an earlier load cannot carry over into the
            // branch that leaves one of them unset.
            this.rangedBonus = 0;
            this.meleeBonus = 0;
            short adjId = IconFactory.normalizeStyleId(unitLevel, unitId);
            boolean shiny = this.isAllyUnit();
            TextureCacheRegion[] uvs = spriteManager.selectTiles(row, adjId, player, shiny);
            TextureCacheRegion baseUv = uvs[0];
            if (uvs.length > 2 && spriteManager.isSpecial(row, adjId, player, shiny)) {
                this.meleeBonus = 0;
                this.rangedBonus = 2;
                float layerValue = spriteManager.getLayerValue(player ? (byte)1 : (byte)0, adjId);
                // Layer values at or below 0 or above 10 fall back to 3, so s is 1. Example: a
                // layer value of 6 gives s = 2, pan = -0.5, ox = -16 and oy = -32.
                float scale = layerValue <= 0.0F || layerValue > 10.0F ? 3.0F : layerValue;
                int[] delays = spriteManager.getLevels(row, adjId, player, shiny);
                float s = scale / 3.0F;
                sprite = new SpriteDrawable();
                sprite.regionWidth = -1;
                sprite.regionHeight = -1;
                sprite.alpha = 255;
                sprite.colorBits = SpriteDrawable.WHITE_FLOAT_BITS;
                sprite.scaleX = 1;
                sprite.scaleY = 1;
                sprite.tintX = 1.0F;
                sprite.tintY = 1.0F;
                sprite.frameDurations = null;
                sprite.frameTotal = 0;
                sprite.region = null;
                sprite.lazyTexture = null;
                sprite.animationFrame = null;
                sprite.texture = null;
                sprite.animationFrames = uvs;
                sprite.zoomX = s;
                sprite.zoomY = s;
                double pan = (1.0F - s) * 0.5;
                double ox = 32.0 * pan;
                double oy = pan * 64.0;
                if (uvs[0].width < 0) {
                    uvs[0].obtainRegion();
                }

                TextureCacheRegion firstFrame = uvs[0];
                int frameWidth = firstFrame.width;
                // Centres the frame horizontally on x = 32 and puts its bottom on y = 64 before
                // the pan. A 64-wide frame with s = 1 gives x offset 0. Integer division truncates
                // toward zero, so a width of 63 gives -31 + 32. SpriteDrawable draws regionIndex as the x
                // offset and offsetX as the y offset.
                sprite.regionIndex = (int)(frameWidth * -1 / 2 + 32 + ox);
                int frameHeight = firstFrame.height;
                sprite.offsetX = (int)(frameHeight * -1 + 64 + oy);
                sprite.regionW = frameWidth;
                sprite.regionH = frameHeight;
                sprite.originX = frameWidth / 2;
                sprite.originY = frameHeight / 2;
                if (delays != null) {
                    // Frame delays must pair one-to-one with frames; frameTotal is their sum and
                    // drives the animation cycle.
                    if (delays.length != uvs.length) {
                        throw new RuntimeException();
                    }

                    sprite.frameDurations = delays;
                    sprite.frameTotal = 0;
                    for (int delay : delays) {
                        sprite.frameTotal += delay;
                    }
                }
            } else {
                // Own-side (player) sprites measure rangedBonus, opponent sprites measure
                // meleeBonus, each from the atlas's opaque-row mask, which is loaded through
                // getTexture when still null; an atlas without the mask requested throws.
                if (player) {
                    this.rangedBonus = 2;
                    int height = baseUv.height;
                    int startY = baseUv.y;
                    int endY = startY + height - 1;
                    TextureCache dataRef = baseUv.atlas;
                    if (!dataRef.useMask) {
                        throw new RuntimeException("Calculation not requested");
                    }

                    if (dataRef.opaqueMask == null) {
                        dataRef.getTexture();
                    }

                    int topY = startY >= 0 ? startY : 0;
                    int maskHeight = dataRef.pixmapHeight;
                    if (endY >= maskHeight) {
                        endY = maskHeight - 1;
                    }

                    // Scan upwards from the bottom for the lowest opaque row.
                    for(int y = endY; y >= topY; --y) {
                        if (dataRef.opaqueMask.get(y)) {
                            topY = y;
                            break;
                        }
                    }

                    // Example: a frame at y 128 with height 64 whose lowest opaque row is 180
                    // gives ceil((64 - 52) / 1.5) = 8; with no opaque row topY stays at 128 and
                    // the result is ceil(64 / 1.5) = 43.
                    this.rangedBonus = (byte)((int)Math.ceil((height - (topY - startY)) / 1.5));
                } else {
                    int height = baseUv.height;
                    int startY = baseUv.y;
                    int endY = height + startY - 1;
                    TextureCache dataRef = baseUv.atlas;
                    if (!dataRef.useMask) {
                        throw new RuntimeException("Calculation not requested");
                    }

                    if (dataRef.opaqueMask == null) {
                        dataRef.getTexture();
                    }

                    int y = startY >= 0 ? startY : 0;
                    int maskHeight = dataRef.pixmapHeight;
                    if (endY >= maskHeight) {
                        endY = maskHeight - 1;
                    }

                    // Scan downwards from the top for the highest opaque row.
                    for(; y <= endY; ++y) {
                        if (dataRef.opaqueMask.get(y)) {
                            endY = y;
                            break;
                        }
                    }

                    // Example: startY 128 with the first opaque row at 140 gives 12 / 2 + 2 = 8;
                    // with no opaque row endY stays at 191 and the result is 63 / 2 + 2 = 33.
                    this.meleeBonus = (byte)((byte)((endY - startY) / 2) + 2);
                }

                sprite = new SpriteDrawable(baseUv);
                sprite.regionW = 64;
                sprite.regionH = 64;
                sprite.regionWidth = 64;
                sprite.regionHeight = 64;
            }
        }

        this.viewState = sprite;
        // Without a board the new sprite is kept but no draw position is set.
        if (this.battleContext.board == null) {
            return;
        }

        if (this.battleContext.board == null || this.battleContext.board.type != TileKind.FOUR) {
            if (!player) {
                // Opponent sprites are placed by range score: three tiles at position 2 gives 164
                // - 260 = -96.
                this.viewState.drawX = this.getRangeScore(this.battleContext.board) - 260;
                this.viewState.drawY = this.getDepthOrder(this.battleContext.board);
            } else {
                this.viewState.drawX = 296;
                this.viewState.drawY = this.getDepthOrder(this.battleContext.board);
            }
        } else {
            this.viewState.drawX = -80;
            this.viewState.drawY = this.getDepthOrder(this.battleContext.board);
        }

    }

    /**
     * Reloads the models with the unit's own side as the player flag and repositions them
     * afterwards.
     */
    public void refreshModels() {
        this.refreshUnitView(this.isOnTeamTile(), true);
    }

    public void setActive(boolean active) {
        this.isActive = active;
    }

    public void setAutoMode(boolean autoMode) {
        this.autoMode = autoMode;
    }

    /** Redraws the unit so its view follows the mode just set. */
    public void applyMode() {
        this.refreshModels();
    }

    /** Shows the text with the id in the battle screen's message box, when a battle screen is up. */
    public void showMessage(short textId) {
        ScreenBase screen = AppState.gameLoop.screen;
        if (screen != null && screen.tooltipHost != null) {
            screen.tooltipHost.showMessage(Strings2.get(textId));
        }
    }

    /** Sets every active model's tint. */
    public void setModelTint(float r, float g, float b, float a) {
        for (Sprite3D model : this.activeModels) {
            model.setTint(r, g, b, a);
        }
    }

    /**
     * Keeps each active model's colour and only switches its alpha fully on or off.
     */
    public void setModelAlpha(boolean toggled) {
        for (Sprite3D model : this.activeModels) {
            Color tint = model.getTint();
            model.setTint(tint.r, tint.g, tint.b, toggled ? 1.0F : 0.0F);
        }

    }

    /**
     * Sets up the main model, then builds the effect copies, makes the main model the only active
     * one, adds the shadow model when enabled and rebuilds the display list. If setupModel leaves
     * no model instance, every model array keeps its earlier contents.
     */
    public void refreshUnitView(boolean player, boolean refreshBorders) {
        short speciesId = this.cachedUnitId == -1 ? this.getUnitId() : this.cachedUnitId;
        byte unitLevel = this.getUnitLevel();
        byte row = this.getRowIndex();
        boolean shiny = this.isAllyUnit();
        boolean shadow = this.isShieldedUnit();
        this.modelPool.setupModel(speciesId, unitLevel, row, shiny, shadow, this.unitState.isStarred(), this.unitData == null ? this.unitState.sequence : this.initiativeBase, player);
        if (this.modelPool.modelInstance != null) {
            this.buildEffectModels();
            this.activeModels = new Sprite3D[]{this.modelPool.modelInstance};
            if (this.hasSpecialModel) {
                this.createShadowModel();
            }

            this.rebuildModelList();
            // Repositions the models and refreshes the controller's aura only when asked.
            if (refreshBorders) {
                this.updateModels();
                this.unitController.refreshAura();
            }

            // When refresh is not yet pending, the fresh models start hidden and a refresh is
            // marked, so render or update recolours them later.
            if (!this.needsRefresh) {
                this.setModelAlpha(false);
                this.needsRefresh = true;
            }

        }
    }

    /**
     * Pans -1 on the own side, +1 on the other and 0 without a board, scaled by the global battle
     * panning. Shielded or starred units play at 0.6 of the given percent clamped to 0.5 to 1:
     * percent 1 gives 0.6, percent 0.5 gives 0.5.
     */
    public void updateAnimation(float percent) {
        float panVal = 0.0F;
        if (this.battleContext.board != null) {
            panVal = (float)(this.battleContext.board.getPlayerIndex() == this.teamIndex ? -1 : 1);
        }

        panVal *= DateFormats.battlePanning;
        boolean effect = this.isShieldedUnit() || this.unitState.isStarred();
        float speed = effect ? Numbers.clampFloat(percent * 0.6F, 0.5F, 1.0F) : percent;
        EffectUtils.sendEffect(this.getUnitId(), this.getUnitLevel(), speed, panVal, effect);
    }

    public void resetAnimation() {
        this.updateAnimation(1.0F);
    }

    /**
     * Every active model gets the same scale from getModelScale, on the model and on its renderer
     * when it has one; the renderer's alternate look follows the low three status bits.
     */
    public void updateModelColors() {
        for (Sprite3D activeModel : this.activeModels) {
            float scale = this.getModelScale();
            activeModel.speed = scale;
            BoardRenderer source = activeModel.source;
            if (source != null) {
                source.scale = scale;
            }

            boolean burning = this.isStatusActive();
            if (source != null) {
                source.forceAlt = burning;
            }
        }

    }

    /**
     * Opponent units on boards other than FOUR use meleeBonus (or 17 with a special model) plus 8,
     * less 10 at odd positions when the team has five tiles; all others use rangedBonus (or 17)
     * plus 48. Example: melee bonus 8, five tiles, position 3 gives 8 + 8 - 10 = 6.
     */
    public int getDepthOrder(TileGameState board) {
        int depth = 17;
        if (!this.isOnTeamTile() && board.type != TileKind.FOUR) {
            int rowShift = board.getTileCount(this.teamIndex) == 5 ? this.positionIndex % 2 * -10 : 0;
            if (!this.hasSpecialModel) {
                depth = this.meleeBonus;
            }

            return depth + 8 + rowShift;
        } else {
            if (!this.hasSpecialModel) {
                depth = this.rangedBonus;
            }

            return depth + 48;
        }
    }

    public short getMaxHealth() {
        return this.unitState.info.hpLeft;
    }

    /**
     * Returns 2029 for a blocked species and 0 for ids 50 and 51; otherwise the data's resistance
     * picks the code: below 500 gives 1400, below 1500 gives 1399, and higher gives 1398, so 800
     * gives 1399.
     */
    public short getBattleErrorCode() {
        short id = this.getUnitId();
        if (SpeciesRules.isBlocked(this.getUnitLevel(), id)) {
            return 2029;
        } else {
            id = this.getUnitId();
            this.getUnitLevel();
            if (id == 50 || id == 51) {
                return 0;
            } else {
                return (short)(this.getUnitData().resistance < 500 ? 1400 : (this.getUnitData().resistance < 1500 ? 1399 : 1398));
            }
        }
    }

    /**
     * Refreshes the controller's effect for CRIT_BOOST so the view follows the new state.
     */
    public void setSelected(boolean targeted) {
        this.isSelected = targeted;
        this.unitController.updateEffectFor(VolatileStatus.CRIT_BOOST);
    }

    public void setHighlighted(boolean targeted) {
        this.isHighlighted = targeted;
        this.unitController.updateEffectFor(VolatileStatus.ENTANGLING_VINES);
    }

    /**
     * Any non-zero unit id override, even a negative one, switches to the boolean set by
     * initFromData.
     */
    public boolean isAllyUnit() {
        return this.unitIdOverride != 0 ? this.isBoosted : this.unitState.info.hasFlagAlpha();
    }

    public boolean isShieldedUnit() {
        return this.unitIdOverride != 0 ? this.isShielded : this.unitState.info.isFlag4();
    }

    public short getUnitId() {
        return this.unitIdOverride > 0 ? this.unitIdOverride : this.unitState.info.speciesId;
    }

    public byte getUnitLevel() {
        return this.levelCap != -1 ? this.levelCap : this.unitState.tier;
    }

    /**
     * An override other than -1 wins; otherwise the job slot for the state's tier when the state
     * has slots, else -1.
     */
    public short getTargetId() {
        return this.targetIdOverride != -1 ? this.targetIdOverride : (this.unitState.hasSlots ? this.unitState.job.getSlot(this.unitState.info.tier) : -1);
    }

    /**
     * This is a different value from the teamIndex field: the override when above 0, otherwise the
     * state's gender field.
     */
    public byte getTeamIndex() {
        return this.teamOverride > 0 ? this.teamOverride : this.unitState.info.gender;
    }

    public String getColoredTitle() {
        // Strips every brace-delimited token such as "{x}" from the name before wrapping it in
        // colour markup.
        return "[#ff8a00]" + this.getName().replaceAll("\\{[^\\}]+\\}", "") + "[#]";
    }

    /**
     * The speed override is copied only when the new value differs from maxSpeed, so an equal
     * value leaves the earlier override in place; a UnitTask with kind 2 is posted when a view is
     * active.
     */
    public void setTurnCounter(short kind) {
        this.unitState.turnCounter = kind;
        if (kind != this.unitState.info.maxSpeed) {
            this.unitState.info.speedOverride = this.unitState.turnCounter;
        }

        ViewHost activeView = AppState.gameLoop.activeView;
        if (activeView != null) {
            ServiceRegistry2.soundPool.post(new UnitTask(this, activeView, 2));
        }

    }

    public void addTileVisibility(byte square, Callback5 event) {
        // With hidden tiles, negative deltas are ignored; the addition wraps in byte arithmetic.
        if (!this.hasHiddenTiles || square >= 0) {
            this.tileVisibility[event.index] += square;
        }
    }

    public void addTileVisibilities(Callback5[] events, byte[] result) {
        // Mismatched lengths throw before any counter changes.
        if (events.length != result.length) {
            throw new IllegalArgumentException();
        } else {
            for(int i = 0; i < events.length; ++i) {
                Callback5 e = events[i];
                this.addTileVisibility(result[i], e);
            }

        }
    }

    public void setTileVisibility(byte value, Callback5 event) {
        if (!this.hasHiddenTiles || value >= 0) {
            this.tileVisibility[event.index] = value;
        }
    }

    /**
     * Adopts the caller's array itself, after overwriting its negative entries with the current
     * values when hidden tiles are on; null leaves the counters unchanged.
     */
    public void setTileVisibilityArray(byte[] arr) {
        if (arr != null) {
            for(int i = 0; i < arr.length; ++i) {
                if (arr[i] < 0 && this.hasHiddenTiles) {
                    arr[i] = this.tileVisibility[i];
                }
            }

            this.tileVisibility = arr;
        }
    }

    public void clearTileVisibility() {
        // With hidden tiles only negative counters are reset to 0 and positive ones stay;
        // otherwise all are zeroed.
        if (this.hasHiddenTiles) {
            for(int i = 0; i < this.tileVisibility.length; ++i) {
                if (this.tileVisibility[i] < 0) {
                    this.tileVisibility[i] = 0;
                }
            }

        } else {
            Arrays.fill(this.tileVisibility, (byte)0);
        }
    }

    /**
     * Allocates both four-slot arrays on first use, filled with -1 so untouched slots are skipped.
     * The short argument goes into abilityOverrides, which getMoveIds reads as a move id, and the
     * byte argument into abilityLevels, which getEquipLevels reads; slot must be 0 to 3.
     */
    public void setAbility(byte slot, byte id, short level) {
        if (this.abilityOverrides == null) {
            this.abilityOverrides = new short[4];
            this.abilityLevels = new byte[4];
            Arrays.fill(this.abilityOverrides, (short)-1);
            Arrays.fill(this.abilityLevels, (byte)-1);
        }

        this.abilityOverrides[slot] = level;
        this.abilityLevels[slot] = id;
    }

    /**
     * Stores every override at once; bit 4 of the animation sets isShielded and bit 8
     * hasEffectFlag. A claimed level above 0 loads the form entry formBase + claimedLevel - 1, so
     * formBase 400 with level 3 gives 402; when the base entry has no form base the method returns
     * early and leaves unitData as it was.
     */
    public void initFromData(short overrideId, byte level, String name, short animation, byte row, byte claimedLevel, int initiative, byte flags, CardType faction) {
        this.unitIdOverride = overrideId;
        this.levelOverride = level;
        this.customName = name;
        this.isBoosted = (animation & 9) != 0;
        this.isShielded = (animation & 4) != 0;
        this.hasEffectFlag = (animation & 8) != 0;
        this.rowOverride = row;
        this.levelCap = claimedLevel;
        this.teamOverride = flags;
        this.initiativeBase = initiative;
        this.factionOverride = faction;
        if (claimedLevel > 0) {
            Unit3 d = ItemRegistry3.instance().findByCode(overrideId);
            if (d.formBase <= 0) {
                return;
            }

            this.unitData = ItemRegistry3.instance().findByCode((short)(d.formBase + claimedLevel - 1));
        } else {
            this.unitData = ItemRegistry3.instance().findByCode(overrideId);
        }

    }

    public void applyUnitData(short species, byte extra, int moves, short[] items, byte[] levels, short position, byte team) {
        // Keeps the current level, nickname, team index and look, and passes position, team, extra
        // and moves into the animation, row, claimed-level and initiative arguments.
        this.initFromData(species, this.getLevel(), this.unitState.info.nickname, position, team, extra, moves, this.getTeamIndex(), this.factionOverride != CardType.WILD ? this.factionOverride : this.unitState.cardType);
        this.slotIds = items;
        this.equipLevels = levels;
        // Without explicit levels, each of the first four items above 0 gets its definition's pp
        // capped at 5, or 0 when no definition is found; the items array must hold at least four
        // entries.
        if (species > 0 && items != null && levels == null) {
            this.equipLevels = new byte[4];

            for(int i = 0; i < 4; ++i) {
                if (this.slotIds[i] > 0) {
                    PokemonSpecies def = ItemRegistry.getInstance().getById(items[i]);
                    if (def == null) {
                        this.equipLevels[i] = 0;
                    } else {
                        this.equipLevels[i] = def.pp < 5 ? def.pp : 5;
                    }
                }
            }
        }

    }

    public byte getLevel() {
        // levelOverride when above 0, otherwise the state's shinyValue field.
        return this.levelOverride > 0 ? this.levelOverride : this.unitState.info.shinyValue;
    }

    public String getName() {
        if (!this.customName.isEmpty()) {
            return this.customName;
        } else {
            String nickname = this.unitState.info.nickname;
            return !nickname.isEmpty() ? nickname : this.buildDisplayName(true);
        }
    }

    /**
     * With equipLevels set, species and flags come straight from the state info and ignore the
     * override fields. The name text id is 150000 plus the species; species 493 with tier above 0
     * is formatted with its resolved type name instead. includeCurrent wraps the name in text 1887
     * and/or 5019, and a starred unit gets a marker character appended.
     */
    public String buildDisplayName(boolean includeCurrent) {
        PieceStats state = this.unitState;
        short unit;
        boolean shiny;
        boolean shadow;
        if (this.equipLevels != null) {
            PetStats info = state.info;
            unit = info.speciesId;
            shiny = info.hasFlagAlpha();
            shadow = state.info.isFlag4();
        } else {
            shiny = this.isAllyUnit();
            shadow = this.isShieldedUnit();
            unit = this.getUnitId();
        }

        boolean starred = state.isStarred();
        String unitNameLang = Strings2.get(150000 + unit);
        if (unit == 493 && state.tier > 0) {
            return Strings2.format(1764, unitNameLang, this.resolveTargetKindFromData().getLocalizedName());
        } else {
            if (includeCurrent) {
                if (shiny && shadow) {
                    unitNameLang = Strings2.format(5019, Strings2.format(1887, unitNameLang));
                } else if (shiny) {
                    unitNameLang = Strings2.format(5019, unitNameLang);
                } else if (shadow) {
                    unitNameLang = Strings2.format(1887, unitNameLang);
                }
            }

            return starred ? TextUtil.concatStrings(unitNameLang, "\u2606") : unitNameLang;
        }
    }

    /**
     * slotIds, or the state's move ids when there are no ability overrides, are returned as the
     * same arrays; only with overrides is a copy made, so the state's own array is left unchanged.
     */
    public short[] getMoveIds() {
        if (this.slotIds != null) {
            return this.slotIds;
        } else {
            short[] moveIds = this.unitState.info.moveIds;
            if (this.abilityOverrides != null) {
                moveIds = Arrays.copyOf(moveIds, moveIds.length);

                for(int i = 0; i < this.abilityOverrides.length; ++i) {
                    short override = this.abilityOverrides[i];
                    if (override >= 0) {
                        moveIds[i] = override;
                    }
                }
            }

            return moveIds;
        }
    }

    /**
     * Follows getMoveIds: override slots of 0 or more take their level from abilityLevels in a
     * copy of the state's pp array.
     */
    public byte[] getEquipLevels() {
        if (this.equipLevels != null) {
            return this.equipLevels;
        } else {
            byte[] levels = this.unitState.info.movePp;
            if (this.abilityOverrides != null) {
                levels = Arrays.copyOf(levels, levels.length);

                for(int i = 0; i < this.abilityOverrides.length; ++i) {
                    if (this.abilityOverrides[i] >= 0) {
                        levels[i] = this.abilityLevels[i];
                    }
                }
            }

            return levels;
        }
    }

    public Unit3 getUnitData() {
        if (this.unitData != null) {
            // With a form base and a level cap above 0, the entry formBase + levelCap - 1 is
            // looked up again on every call.
            return this.unitData.formBase > 0 && this.levelCap > 0 ? ItemRegistry3.instance().findByCode((short)(this.unitData.formBase + this.levelCap - 1)) : this.unitData;
        } else {
            return this.unitState.getUnitData();
        }
    }

    public boolean hasSpecialCardType() {
        CardType type = this.unitState.cardType;
        return type.isSpecial() || type == CardType.UNIQUE;
    }

    /**
     * Gives 0 on FOUR boards. Own side: two tiles give 10 for the first and 66 for the other,
     * three tiles give 10 + 28 per position, others 38. Opponent: three tiles 124 + 20 per
     * position, five tiles 104 + 20 per position, two tiles 122 or 166, others 144.
     */
    public int getRangeScore(TileGameState board) {
        if (board.type == TileKind.FOUR) {
            return 0;
        } else {
            boolean onTeamTile = this.isOnTeamTile();
            if (onTeamTile) {
                if (board.getTileCount(this.teamIndex) == 2) {
                    return board.getTile(this.teamIndex, (byte)0) == this ? 10 : 66;
                } else {
                    return board.getTileCount(this.teamIndex) == 3 ? 10 + 28 * this.positionIndex : 38;
                }
            } else if (board.getTileCount(this.teamIndex) == 3) {
                return 124 + 20 * this.positionIndex;
            } else if (board.getTileCount(this.teamIndex) == 5) {
                return 104 + 20 * this.positionIndex;
            } else {
                if (board.getTileCount(this.teamIndex) == 2) {
                    if (board.getTile(this.teamIndex, (byte)0) == this) {
                        return 122;
                    }

                    return 166;
                }

                return 144;
            }
        }
    }

    /**
     * Posts a UnitTask with kind 0 when a view is active.
     */
    public void reduceActionPoints(byte amount) {
        this.actionPoints = (byte)(this.actionPoints - amount);
        ViewHost activeView = AppState.gameLoop.activeView;
        if (activeView != null) {
            ServiceRegistry2.soundPool.post(new UnitTask(this, activeView, 0));
        }

    }

    /**
     * Fades the border before the flag byte changes, then reapplies colours and rebuilds the
     * border from the new flags.
     */
    public void setUnitFlags(byte flags) {
        this.unitController.fadeBorder(false);
        this.unitState.info.eggCycles = flags;
        this.updateModelColors();
        this.unitController.updateBorder();
    }

    /** The status flag bits the is...Status checks read; setUnitFlags writes them. */
    public byte getStatus() {
        return this.unitState.info.eggCycles;
    }

    /** Gives the unit a spawn look (as initFromData's faction does) and redraws its view. */
    public void setVariant(CardType look) {
        this.factionOverride = look;
        this.refreshModels();
    }

    /**
     * Writes the value through setHpLeft on the state's info; the unit id fields are left as they
     * are.
     */
    public void setUnitId(short id) {
        this.unitState.info.setHpLeft(id);
    }

    public synchronized void dispose() {
        if (!this.isDisposed) {
            this.isDisposed = true;
            this.modelPool.dispose();
            this.unitController.dispose();
        }
    }

    /** Marks the unit as an effect's user before the effect runs. */
    public final void markAction(byte mark) {
        this.actionMark = mark;
    }

    /** Whether the unit comes in with a spawn scene: its own card type, or its state's, is set. */
    public final boolean isFlyingTeam() {
        return this.factionOverride != CardType.WILD || this.unitState.cardType != CardType.WILD;
    }
}
