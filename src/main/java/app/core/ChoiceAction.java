/*
 * Turns one battle event, identified by an int type and a byte sub-kind, into on-screen feedback
 * when the battle screen applies it. applyRenderState switches first on type and then, in most
 * branches, on the sub-kind. Each branch picks a localized text and shows it as a message, notice
 * or dialog, and some branches also queue an animation, attach a listener, or change unit or
 * battle tile state. isBlocked and getKind report per-type properties to the base node machinery,
 * and getKind2 supplies the sub-kind read by many of the inner switches. Both fields are fixed at
 * construction, so an instance renders the same way each time for the same units and screen.
 */
package app.core;

/**
 * Immutable pair of event type and sub-kind; the implemented interface and the base class are
 * served by the render, blocking and kind methods overridden below.
 */
public final class ChoiceAction extends FlaggedNode implements BatchDrawer {
    /**
     * Selects the outer branch in every method; values 0 to 28 have their own case, and any other
     * value falls to the default branches.
     */
    public final int type;
    /**
     * Sub-kind read directly by some inner switches and through getKind2 by others; types 3 and 16
     * compare it with a player index, and type 15 uses it as a text offset.
     */
    public final byte kind28;

    /**
     * The argument order is sub-kind first and type second, the reverse of the field order above.
     */
    public ChoiceAction(byte kind, int type) {
        this.type = type;
        this.kind28 = kind;
    }

    /**
     * Renders the event between source and target on the given screen. Only types 0, 5 and 22
     * check target for null, and no branch checks source, so callers must pass every unit the
     * chosen branch names. ignoreBlock, forceUpdate, priority, silent and flags are not read here.
     */
    @Override
    public void applyRenderState(BattleUnit source, BattleUnit target, boolean ignoreBlock, boolean forceUpdate, short priority, boolean silent, BattleScreen2 screen, FlagSet flags) {
        // Shared holder for the animation scene built by the branches that wrap it in a
        // TransitionOp.
        Scene particles;
        switch(this.type) {
        case 0:
            // The tooltip event goes to the global game loop's screen rather than the screen
            // parameter, so nothing happens when no screen is active or there is no target.
            if(AppState.gameLoop.screen != null && target != null) {
                screen.showMessage(Strings2.format(16807026, target.getColoredTitle()));
                AppState.gameLoop.screen.tooltipHost.queueEvent(new ScatterSkill(target, false));
            }

            break;
        case 1:
            // Sub-kinds 0 to 3 each return after their text; any other sub-kind shows nothing.
            // Each text id is first passed through screen.battle.adjustForTile with the unit the
            // text names.
            switch(this.getKind2()) {
            case 0:
                screen.showMessage(Strings2.romText((byte)2, TextStyle2.DEFAULT, 14, screen.battle.adjustForTile(327, target), target.getName()));
                return;
            case 1:
                screen.showMessage(Strings2.romText((byte)2, TextStyle2.DEFAULT, 14, screen.battle.adjustForTile(336, target), target.getName()));
                return;
            case 2:
                // Names both units, so source must be non-null here; the spell particles are
                // anchored on the target and queued with transition mode 0.
                screen.showMessage(Strings2.romText((byte)2, TextStyle2.DEFAULT, 14, screen.battle.adjustForTile(333, target), target.getName(), source.getName()));
                particles = new UnitSpellParticles(target);
                particles.setSource(target);
                screen.enqueue(new TransitionOp((byte)0, particles));
                return;
            case 3:
                screen.showMessage(Strings2.romText((byte)2, TextStyle2.DEFAULT, 14, screen.battle.adjustForTile(339, target), target.getName()));
                return;
            }
            break;
        case 2:
            // kind28 is read directly; sub-kind 1 falls through into an empty default, so only
            // sub-kinds 0 and 1 show a notice.
            switch(this.kind28) {
            case 0:
                screen.showNotice(Strings2.romText((byte)2, TextStyle2.DEFAULT, 14, screen.battle.adjustForTile(745, source), source.getName()));
                return;
            case 1:
                screen.showNotice(Strings2.romText((byte)2, TextStyle2.DEFAULT, 14, screen.battle.adjustForTile(748, source), source.getName()));
            default:
            }
            break;
        case 3:
            // Chooses between two texts by comparing the battle's player index with kind28; for
            // example index 1 with kind28 1 selects 200504, otherwise 200505. The callback carries
            // id 17 and the battle.
            screen.showDialog(Strings2.get(screen.battle.getPlayerIndex() == this.kind28?200504:200505), new DispatchRunnable6(this, 17, screen.battle));
            break;
        case 4:
            // Sub-kinds 0 and 1 pass their text to DuelUtils.attachListener with listener ids 2
            // and 3 instead of showing it; sub-kinds 2 and 3 share text 348, but only 2 adds the
            // hit animation.
            switch(this.getKind2()) {
            case 0:
                DuelUtils.attachListener(2, target, screen, Strings2.romText((byte)2, TextStyle2.DEFAULT, 14, screen.battle.adjustForTile(345, target), target.getName()));
                break;
            case 1:
                DuelUtils.attachListener(3, target, screen, Strings2.romText((byte)2, TextStyle2.DEFAULT, 14, screen.battle.adjustForTile(351, target), target.getName()));
                break;
            case 2:
                screen.showMessage(Strings2.romText((byte)2, TextStyle2.DEFAULT, 14, screen.battle.adjustForTile(348, target), target.getName()));
                screen.showNotice(Strings2.romText((byte)2, TextStyle2.DEFAULT, 15, 80));
                // The HitAnimation is built from the source and then has its source set to the
                // target, so both units must be non-null; mode 1 is the transition used for hit
                // effects here and in type 6.
                particles = new HitAnimation(source);
                particles.setSource(target);
                screen.enqueue(new TransitionOp((byte)1, particles));
                break;
            case 3:
                screen.showMessage(Strings2.romText((byte)2, TextStyle2.DEFAULT, 14, screen.battle.adjustForTile(348, target), target.getName()));
                break;
            case 4:
                screen.showNotice(Strings2.romText((byte)2, TextStyle2.DEFAULT, 14, screen.battle.adjustForTile(354, target), target.getName()));
            }
            break;
        case 5:
            // Sub-kind 1 also asks PacketRegistry2 to dispatch id 1014 with both units and queues
            // the returned scene with mode 2.
            if(target != null) {
                switch(this.kind28) {
                case 0:
                    screen.showNotice(Strings2.format(200418, target.buildDisplayName(true)));
                    break;
                case 1:
                    screen.showNotice(Strings2.format(200419, target.buildDisplayName(true)));
                    particles = PacketRegistry2.instance.dispatch((short)1014, source, target);
                    screen.enqueue(new TransitionOp((byte)2, particles));
                    break;
                case 2:
                    screen.showNotice(Strings2.format(200420, target.buildDisplayName(true)));
                }
            }
            break;
        case 6:
            // This notice is shown first for every sub-kind, so sub-kinds outside 0, 2 and 4 show
            // only this line.
            screen.showNotice(Strings2.romText((byte)2, TextStyle2.DEFAULT, 15, 192, target.getName()));
            switch(this.kind28) {
            case 0:
                screen.showNotice(Strings2.romText((byte)2, TextStyle2.DEFAULT, 14, screen.battle.adjustForTile(445, target), target.getName()));
                break;
            case 2:
                // Sub-kinds 2 and 4 queue the animation before the notice, the reverse of the
                // order used in type 4.
                particles = new HitAnimation(source);
                particles.setSource(target);
                screen.enqueue(new TransitionOp((byte)1, particles));
                screen.showNotice(Strings2.romText((byte)2, TextStyle2.DEFAULT, 15, 80));
                break;
            case 4:
                particles = new HitAnimation(source);
                particles.setSource(target);
                screen.enqueue(new TransitionOp((byte)1, particles));
                screen.showNotice(Strings2.format(200363, target.getName()));
            }
            break;
        case 7:
            // Sub-kinds 0 and 1 show the same text 727, but only 0 marks the target targetable;
            // sub-kind 2 clears that flag.
            switch(this.getKind2()) {
            case 0:
                screen.showNotice(Strings2.romText((byte)2, TextStyle2.DEFAULT, 14, screen.battle.adjustForTile(727, target), target.getName()));
                target.isTargetable = true;
                break;
            case 1:
                screen.showNotice(Strings2.romText((byte)2, TextStyle2.DEFAULT, 14, screen.battle.adjustForTile(727, target), target.getName()));
                break;
            case 2:
                screen.showNotice(Strings2.romText((byte)2, TextStyle2.DEFAULT, 14, screen.battle.adjustForTile(730, target), target.getName()));
                target.isTargetable = false;
            }
            break;
        case 8:
            // Sub-kinds 1 to 3 fill the second placeholder of text 1007 with an item name from
            // ItemRegistry2 or a fixed string; 4 shows a standalone string; every other value, 0
            // included, falls to text 514.
            switch(this.kind28) {
            case 1:
                screen.showNotice(Strings2.romText((byte)2, TextStyle2.DEFAULT, 14, screen.battle.adjustForTile(1007, target), target.getName(), Strings2.get(ItemRegistry2.INSTANCE.getOrCreate((short)5230).nameId)));
                break;
            case 2:
                screen.showNotice(Strings2.romText((byte)2, TextStyle2.DEFAULT, 14, screen.battle.adjustForTile(1007, target), target.getName(), Strings2.get(210005)));
                break;
            case 3:
                screen.showNotice(Strings2.romText((byte)2, TextStyle2.DEFAULT, 14, screen.battle.adjustForTile(1007, target), target.getName(), Strings2.get(ItemRegistry2.INSTANCE.getOrCreate((short)5275).nameId)));
                break;
            case 4:
                screen.showNotice(Strings2.get(200658));
                break;
            default:
                screen.showNotice(Strings2.romText((byte)2, TextStyle2.DEFAULT, 14, screen.battle.adjustForTile(514, target), target.getName()));
            }
            break;
        case 9:
            switch(this.getKind2()) {
            case 0:
                // Same pattern as type 4: the text is handed to attachListener with listener id 4
                // for sub-kind 0 and 5 for sub-kind 1.
                DuelUtils.attachListener(4, target, screen, Strings2.romText((byte)2, TextStyle2.DEFAULT, 14, screen.battle.adjustForTile(1041, target), target.getName()));
                break;
            case 1:
                DuelUtils.attachListener(5, target, screen, Strings2.romText((byte)2, TextStyle2.DEFAULT, 14, screen.battle.adjustForTile(718, target), target.getName()));
            }
            break;
        case 10:
            // Resets the target before it is moved: level cap becomes -1, unit data is dropped,
            // and the selected kind is set to kind28.
            byte kindValue = this.kind28;
            target.levelCap = -1;
            target.unitData = null;
            target.unitState.selectedKind = kindValue;
            // Team and position are captured so the NavigationTask gets a NibblePair for the
            // target's current slot.
            byte position = target.positionIndex;
            byte team = target.teamIndex;
            screen.enqueue(new NavigationTask(target, NibblePair.of(team, position), 1));
            screen.showNotice(Strings2.romText((byte)2, TextStyle2.DEFAULT, 14, screen.battle.adjustForTile(222, target), target.getName()));
            // Both type fields are cleared to NONE in one chained assignment before the slot is
            // refreshed, so the refreshed slot shows the cleared values.
            target.targetKindOverride = target.targetKind = PokemonType.NONE;
            screen.getSlotAt(team, target.positionIndex).refresh();
            break;
        case 11:
            // Sub-kinds 0, 2 and 4 put a tile state keyed by its enum with counter 5, or 127 for
            // ACTIVE; sub-kinds 1 and 3 remove the CRITICAL or DISABLED state. The getUnitKind
            // calls discard their result.
            switch(this.kind28) {
            case 0:
                screen.showNotice(Strings2.format(200557, source.getName()));
                source.getUnitKind();
                screen.battle.tileStates.put(ByteCodeEnum.CRITICAL, new TypedByte(ByteCodeEnum.CRITICAL, (byte)5));
                break;
            case 1:
                screen.showNotice(Strings2.get(200558));
                screen.battle.removeTileState(ByteCodeEnum.CRITICAL);
                break;
            case 2:
                source.getUnitKind();
                screen.battle.tileStates.put(ByteCodeEnum.DISABLED, new TypedByte(ByteCodeEnum.DISABLED, (byte)5));
                break;
            case 3:
                screen.showNotice(Strings2.get(200560));
                screen.battle.removeTileState(ByteCodeEnum.DISABLED);
                break;
            case 4:
                source.getUnitKind();
                screen.battle.tileStates.put(ByteCodeEnum.ACTIVE, new TypedByte(ByteCodeEnum.ACTIVE, (byte)127));
            }
            break;
        case 12:
            String message;
            int listenerId;
            // Each sub-kind sets a message and a listener id for the single attachListener call
            // below; unknown sub-kinds return first, which also keeps both locals definitely
            // assigned.
            switch(this.kind28) {
            case 0:
                message = Strings2.romText((byte)2, TextStyle2.DEFAULT, 14, screen.battle.adjustForTile(607, target), target.getName());
                listenerId = 7;
                break;
            case 1:
                message = Strings2.format(16807051, target.getName());
                listenerId = 8;
                break;
            case 2:
                // The item name comes from ItemRegistry by id 73, unlike type 8, which uses
                // ItemRegistry2.
                message = Strings2.format(200652, Strings2.get(ItemRegistry.getInstance().getById((short)73).nameId));
                listenerId = 9;
                break;
            default:
                return;
            }

            DuelUtils.attachListener(listenerId, target, screen, message);
            break;
        case 13:
            // Mirrors type 11: sub-kind 0 sets MEDIUM with counter 5, sub-kind 1 removes it, and 2
            // only shows text 727 about the target.
            switch(this.getKind2()) {
            case 0:
                screen.showNotice(Strings2.format(TextStyle2.DEFAULT, 15, 180));
                source.getUnitKind();
                screen.battle.tileStates.put(ByteCodeEnum.MEDIUM, new TypedByte(ByteCodeEnum.MEDIUM, (byte)5));
                break;
            case 1:
                screen.showNotice(Strings2.format(TextStyle2.DEFAULT, 15, 181));
                screen.battle.removeTileState(ByteCodeEnum.MEDIUM);
                break;
            case 2:
                screen.showNotice(Strings2.romText((byte)2, TextStyle2.DEFAULT, 14, screen.battle.adjustForTile(727, target), target.getName()));
            }
            break;
        case 14:
            // Sub-kinds 0 and 1 name the target; sub-kind 2 shows a fixed string and needs no
            // unit.
            switch(this.getKind2()) {
            case 0:
                screen.showNotice(Strings2.romText((byte)2, TextStyle2.DEFAULT, 14, screen.battle.adjustForTile(658, target), target.getName()));
                break;
            case 1:
                screen.showNotice(Strings2.romText((byte)2, TextStyle2.DEFAULT, 14, screen.battle.adjustForTile(661, target), target.getName()));
                break;
            case 2:
                screen.showNotice(Strings2.get(200654));
            }
            break;
        case 15:
            // The sub-kind is offset by 100, so kind28 3 passes 103 as the text argument.
            screen.showNotice(Strings2.format(TextStyle2.DEFAULT, 15, this.kind28 + 100));
            break;
        case 16:
            // Compares kind28 with the active controller's other-player index, unlike type 3,
            // which uses the battle's own player index; the callback carries screen, target and id
            // 17.
            screen.showDialog(Strings2.get(AppState.activeController.getOtherPlayerIndex() == this.kind28?200509:200508), new ActionCallback2(this, screen, target, 17));
            break;
        case 17:
            // Only sub-kind 0 shows a notice; other sub-kinds do nothing.
            if(this.kind28 == 0) {
                screen.showNotice(Strings2.get(200431));
            }
            break;
        case 18:
            // A target whose unit id is 1024 skips the message and steam effect, but the sub-kind
            // handling below still runs.
            if(target.getUnitId() != 1024) {
                screen.showMessage(Strings2.format(5077, target.buildDisplayName(true)));
                // getShadowCenter is called before centerX is read from unitState, and that value
                // is what the steam effect receives.
                target.getShadowCenter();
                short centerX = target.unitState.centerX;
                screen.queueEvent(new TitanSteamEffect(target, centerX));
            }

            // Sub-kind 2 queues a scheduled entry on the target; every other sub-kind sets the
            // battle phase to Priority.MAX, and sub-kind 1 shows a notice first.
            if(this.kind28 == 2) {
                screen.showMessage(Strings2.format(16803005, target.buildDisplayName(true)));
                particles = new ScheduledEntry(target, target);
                particles.setSource(target);
                screen.enqueue(new TransitionOp((byte)0, particles));
            } else {
                if(this.kind28 == 1) {
                    screen.showNotice(Strings2.get(5078));
                }
                screen.battle.phase = Priority.MAX;
            }
            break;
        case 19:
            if(this.kind28 == 0) {
                // Only sub-kind 0 acts; the side text goes to the source's team, so source and
                // target must both be non-null.
                screen.addSideText(source.teamIndex, Strings2.romText((byte)2, TextStyle2.DEFAULT, 15, 103, target.getName(), "       " + Strings2.get(210548)));
                screen.showNotice(Strings2.format(200498, target.getColoredTitle()));
                BattleUnit[][] tiles = screen.battle.tiles;
                int rowCount = tiles.length;

                // Scans every tile row and resets targetIdOverride to 0 on each non-null,
                // non-fainted unit other than the target.
                for(int row = 0; row < rowCount; ++row) {
                    for(BattleUnit unit : tiles[row]) {
                        if(unit != null && !unit.unitState.isFainted() && unit != target) {
                            unit.targetIdOverride = 0;
                        }
                    }
                }
            }
            break;
        case 20:
            TileGameState controller = AppState.activeController;
            // Requires an active controller; its player's state map is fetched before the switch
            // even for sub-kinds that do not use it.
            if(controller != null) {
                ScreenBase gameScreen = AppState.gameLoop.screen;
                KeyedByteStore store = controller.getPlayerState(controller.getPlayerIndex()).stateMap;
                switch(this.kind28) {
                case 0:
                    screen.showNotice(Strings2.get(200500));
                    // Sub-kind 0 marks the store and then sends command -551 for the controller's
                    // player to the global screen, which is dereferenced here.
                    store.marked = true;
                    gameScreen.onCommand(controller.getPlayerIndex(), (short)-551);
                    break;
                case 1:
                    screen.showNotice(Strings2.format(200502, target.getColoredTitle()));
                    // Sub-kind 1 calls setModelAlpha with false and sub-kind 2 with true, each
                    // after its notice.
                    target.setModelAlpha(false);
                    break;
                case 2:
                    screen.showNotice(Strings2.format(200426, target.getColoredTitle()));
                    target.setModelAlpha(true);
                }
            }
            break;
        case 21:
            screen.showNotice(Strings2.format(200531, target.getName(), Strings2.get(210023)));
            break;
        case 22:
            // Needs a target with a live model instance; sub-kinds 1 and 2 break out to reset the
            // tint to opaque white, while 3 and any other value return first and leave the tint
            // unchanged.
            if(target != null && target.modelPool.modelInstance != null) {
                byte kind = this.kind28;
                byte teamIndex = target.teamIndex;
                switch(kind) {
                case 1:
                    // Uses adjustForPlayer with the target's team index instead of adjustForTile.
                    screen.showNotice(Strings2.romText((byte)2, TextStyle2.DEFAULT, 14, screen.battle.adjustForPlayer(teamIndex, 1125), target.getName()));
                    break;
                case 2:
                    screen.showNotice(Strings2.romText((byte)2, TextStyle2.DEFAULT, 14, screen.battle.adjustForPlayer(teamIndex, 1128), target.getName()));
                    break;
                case 3:
                    screen.showNotice(Strings2.format(200417, target.getName()));
                    return;
                default:
                    return;
                }

                target.modelPool.modelInstance.setTint(1.0f, 1.0f, 1.0f, 1.0f);
            }
            break;
        case 23:
            switch(this.getKind2()) {
            case 0:
                screen.showNotice(Strings2.romText((byte)2, TextStyle2.DEFAULT, 14, screen.battle.adjustForTile(751, source), source.getName()));
                break;
            case 1:
                // Sub-kind 1 derives its text id with computeMoveCost from both units and names
                // target then source.
                screen.showNotice(Strings2.romText((byte)2, TextStyle2.DEFAULT, 14, screen.battle.computeMoveCost(754, target, source), target.getName(), source.getName()));
            }
            break;
        case 24:
            // Sub-kinds 0, 3 and 5 queue a DetachTask before the notice, with true only for
            // sub-kind 0; sub-kind 4 needs no unit.
            switch(this.kind28) {
            case 0:
                screen.enqueue(new DetachTask(target, true));
                screen.showNotice(Strings2.romText((byte)2, TextStyle2.DEFAULT, 14, screen.battle.adjustForTile(785, target), target.getName()));
                break;
            case 1:
                screen.showNotice(Strings2.romText((byte)2, TextStyle2.DEFAULT, 14, screen.battle.adjustForTile(788, target), target.getName()));
                break;
            case 2:
                screen.showNotice(Strings2.romText((byte)2, TextStyle2.DEFAULT, 14, screen.battle.adjustForTile(791, target), target.getName()));
                break;
            case 3:
                screen.enqueue(new DetachTask(target, false));
                screen.showNotice(Strings2.romText((byte)2, TextStyle2.DEFAULT, 14, screen.battle.adjustForTile(794, target), target.getName()));
                break;
            case 4:
                screen.showNotice(Strings2.romText((byte)2, TextStyle2.DEFAULT, 15, 123));
                break;
            case 5:
                screen.enqueue(new DetachTask(target, false));
                screen.showNotice(Strings2.format(16807039, source.getName(), target.getName()));
            }
            break;
        case 25:
            switch(this.getKind2()) {
            case 0:
                screen.showNotice(Strings2.romText((byte)2, TextStyle2.DEFAULT, 14, screen.battle.adjustForTile(1140, target), target.getName()));
                break;
            case 1:
                screen.showNotice(Strings2.romText((byte)2, TextStyle2.DEFAULT, 14, screen.battle.adjustForTile(1143, target), target.getName()));
            }
            break;
        case 26:
            // Follows type 12's shape, except sub-kind 1 shows a notice about the source and
            // returns without attaching a listener.
            switch(this.getKind2()) {
            case 0:
                message = Strings2.romText((byte)2, TextStyle2.DEFAULT, 14, screen.battle.adjustForTile(577, target), target.getName());
                listenerId = 12;
                break;
            case 1:
                screen.showNotice(Strings2.romText((byte)2, TextStyle2.DEFAULT, 14, screen.battle.adjustForTile(580, source), source.getName()));
                return;
            case 2:
                message = Strings2.romText((byte)2, TextStyle2.DEFAULT, 14, screen.battle.adjustForTile(583, target), target.getName());
                listenerId = 13;
                break;
            default:
                return;
            }

            DuelUtils.attachListener(listenerId, target, screen, message);
            break;
        case 27:
            // Sub-kind 0 stores the LOW tile state with counter 5 and 1 removes it; both return
            // directly instead of breaking.
            switch(this.getKind2()) {
            case 0:
                screen.showNotice(Strings2.romText((byte)2, TextStyle2.DEFAULT, 14, screen.battle.adjustForTile(857, source), source.getName()));
                source.getUnitKind();
                screen.battle.tileStates.put(ByteCodeEnum.LOW, new TypedByte(ByteCodeEnum.LOW, (byte)5));
                return;
            case 1:
                screen.showNotice(Strings2.format(TextStyle2.DEFAULT, 15, 116));
                screen.battle.removeTileState(ByteCodeEnum.LOW);
                return;
            }
            break;
        case 28:
            // Sub-kinds 0 to 2 name the source, and 3 and 4 name the target.
            switch(this.getKind2()) {
            case 0:
                screen.showNotice(Strings2.romText((byte)2, TextStyle2.DEFAULT, 14, screen.battle.adjustForTile(703, source), source.getName()));
                break;
            case 1:
                screen.showNotice(Strings2.romText((byte)2, TextStyle2.DEFAULT, 14, screen.battle.adjustForTile(715, source), source.getName()));
                break;
            case 2:
                screen.showNotice(Strings2.romText((byte)2, TextStyle2.DEFAULT, 14, screen.battle.adjustForTile(718, source), source.getName()));
                break;
            case 3:
                screen.showNotice(Strings2.romText((byte)2, TextStyle2.DEFAULT, 14, screen.battle.adjustForTile(712, target), target.getName()));
                break;
            case 4:
                screen.showNotice(Strings2.romText((byte)2, TextStyle2.DEFAULT, 14, screen.battle.adjustForTile(706, target), target.getName()));
                // Sub-kind 4 also queues an ApplyTask for the target with argument 0 after its
                // notice.
                screen.enqueue(new ApplyTask(screen, target, (byte)0));
            }
            break;
        // Any type outside 0 to 28 toggles the NONE tile state: sub-kind 0 sets it with counter 5
        // and sub-kind 1 removes it.
        default:
            switch(this.getKind2()) {
            case 0:
                screen.showNotice(Strings2.format(TextStyle2.DEFAULT, 15, 178));
                source.getUnitKind();
                screen.battle.tileStates.put(ByteCodeEnum.NONE, new TypedByte(ByteCodeEnum.NONE, (byte)5));
                break;
            case 1:
                screen.showNotice(Strings2.format(TextStyle2.DEFAULT, 15, 179));
                screen.battle.removeTileState(ByteCodeEnum.NONE);
            }
        }

    }

    /**
     * Per-type blocking: type 13 is blocked only for sub-kind 2, type 14 for every sub-kind except
     * 2, type 20 for sub-kinds 1 and 2 but not 0, type 27 never; other type 20 sub-kinds and all
     * other types defer to the base class.
     */
    @Override
    public boolean isBlocked() {
        switch(this.type) {
        case 13:
            if(this.kind28 != 2) {
                return false;
            }

            return true;
        case 14:
            if(this.getKind2() == 2) {
                return false;
            }

            return true;
        case 20:
            switch(this.kind28) {
            case 0:
                return false;
            case 1:
                return true;
            case 2:
                return true;
            default:
                return super.isBlocked();
            }
        case 27:
            return false;
        default:
            return super.isBlocked();
        }
    }

    /**
     * Maps each type from 0 to 28 to its own fixed byte code and any other type to -9; the codes
     * are not derived from type, so a new type needs its own case here.
     */
    @Override
    public byte getKind() {
        switch(this.type) {
        case 0:
            return -20;
        case 1:
            return 32;
        case 2:
            return 59;
        case 3:
            return 104;
        case 4:
            return 10;
        case 5:
            return -4;
        case 6:
            return 11;
        case 7:
            return 110;
        case 8:
            return 22;
        case 9:
            return -40;
        case 10:
            return 79;
        case 11:
            return -34;
        case 12:
            return 27;
        case 13:
            return 111;
        case 14:
            return 94;
        case 15:
            return 16;
        case 16:
            return 103;
        case 17:
            return -10;
        case 18:
            return -31;
        case 19:
            return -19;
        case 20:
            return 112;
        case 21:
            return 102;
        case 22:
            return -3;
        case 23:
            return 21;
        case 24:
            return 58;
        case 25:
            return 95;
        case 26:
            return 45;
        case 27:
            return -8;
        case 28:
            return 48;
        default:
            return -9;
        }
    }

    /**
     * Every case, default included, returns kind28, so the result never depends on type; the
     * listed types are the ones whose branches call this method.
     */
    public byte getKind2() {
        switch(this.type) {
        case 1:
            return this.kind28;
        case 4:
            return this.kind28;
        case 7:
            return this.kind28;
        case 9:
            return this.kind28;
        case 13:
            return this.kind28;
        case 14:
            return this.kind28;
        case 23:
            return this.kind28;
        case 25:
            return this.kind28;
        case 26:
            return this.kind28;
        case 27:
            return this.kind28;
        case 28:
            return this.kind28;
        default:
            return this.kind28;
        }
    }

}
