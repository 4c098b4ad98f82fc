/*
 * A battle record with a type and an id that looks up a species by id and shows battle text when
 * applied. Type 1 shows a message, queues a scene chosen by id, sets the source's unit id to kind3
 * and queues a FinalizeTask for the source's slot. Type 2 shows notice text 375. Type 0 picks a
 * text id from this.id, and every other type shows nothing. getKind always reports 24.
 */
package app.core;

public final class OpcodeNode extends TaggedRecord2 implements BatchDrawer {
    public final short id;
    public final byte type;

    public OpcodeNode(final byte type, final short id, final short extra) {
        super(extra);
        this.type = type;
        this.id = id;
    }

    @Override
    public final void applyRenderState(final BattleUnit unit, final BattleUnit source, final boolean b, final boolean b2, final short n, final boolean b3, final BattleScreen2 screen, final FlagSet flags) {
        final PokemonSpecies species = ItemRegistry.getInstance().getById(this.id);
        final byte type = this.type;
        String s2;
        if (type != 0) {
            if (type == 1) {
                // A missing species puts an empty string where its name would go.
                screen.showMessage(Strings2.romText((byte)2, TextStyle2.DEFAULT, 14, screen.battle.adjustForTile(372, source), source.getName(), species != null ? Strings2.get(species.nameId) : ""));
                Scene scriptInstance;
                // Ids 83, 128, 250, 328 and 463 or 3463 each pick their own scene. Any other id
                // gets a TrainingFieldState. Each scene gets source as its source.
                if (this.id == 83) {
                    scriptInstance = new LevelOneBuilder(unit);
                    scriptInstance.setSource(source);
                } else if (this.id == 128) {
                    scriptInstance = new LotusBloomEffect(unit);
                    scriptInstance.setSource(source);
                } else if (this.id == 250) {
                    scriptInstance = new SequenceFactory(unit);
                    scriptInstance.setSource(source);
                } else if (this.id == 328) {
                    scriptInstance = new FireworkScene(unit);
                    scriptInstance.setSource(source);
                } else if (this.id == 463 || this.id == 3463) {
                    scriptInstance = new EffectBuilderA(unit);
                    scriptInstance.setSource(source);
                } else {
                    scriptInstance = new TrainingFieldState(unit);
                    scriptInstance.setSource(source);
                }
                // The scene is queued first, and the FinalizeTask for the source's current slot is
                // queued after it.
                screen.enqueue(new TransitionOp((byte)0, scriptInstance));
                source.setUnitId(this.kind3);
                final byte positionIndex = source.positionIndex;
                final BasePanel slotAt = screen.getSlotAt(source.teamIndex, positionIndex);
                screen.enqueue(new FinalizeTask(source, slotAt));
                return;
            }
            // Types other than 0, 1 and 2 return here, so no notice is shown.
            if (type != 2) {
                return;
            }
            s2 = Strings2.romText((byte)2, TextStyle2.DEFAULT, 14, screen.battle.adjustForTile(375, source), source.getName(), species != null ? Strings2.get(species.nameId) : "");
        } else {
            // n2 is the text id and b4 chooses how it is adjusted. For example, id 83 gives 827
            // adjusted by adjustForTile, while id 35 gives 810 passed through computeMoveCost with
            // both units.
            int n2;
            boolean b4;
            if (this.id == 35) {
                b4 = false;
                n2 = 810;
            } else if (this.id == 83) {
                n2 = 827;
                b4 = true;
            } else if (this.id == 128) {
                n2 = 817;
                b4 = false;
            } else if (this.id == 250) {
                n2 = 824;
                b4 = true;
            } else if (this.id == 328) {
                n2 = 833;
                b4 = true;
            } else if (this.id == 463) {
                n2 = 830;
                b4 = true;
            } else {
                n2 = 803;
                b4 = false;
            }
            int n3;
            if (b4) {
                n3 = screen.battle.adjustForTile(n2, source);
            } else {
                n3 = screen.battle.computeMoveCost(n2, source, unit);
            }
            // The last argument is the species name only for id 1003. Every other id uses the
            // target unit's name.
            s2 = Strings2.romText((byte)2, TextStyle2.DEFAULT, 14, n3, source.getName(), this.id == 1003 ? Strings2.get(species.nameId) : unit.getName());
        }
        screen.showNotice(s2);
    }

    @Override
    public final byte getKind() {
        return 24;
    }
}
