/*
 * Battle record whose byte-only constructor passes 0 to TaggedRecord2 and sets mode 1, while the
 * value constructor sets mode 0; getKind reports 18 for mode 0 and 44 otherwise. In mode 0, kind5
 * 0 changes the target's unit id to kind3, finalizes its slot, shows a notice and queues a
 * particle transition. In mode 1, kind5 0 shows a notice, while kind5 1 also resets the user's
 * unit id to 0 and finalizes the user's slot. Other kind5 values do nothing.
 */
package app.core;

public final class ProtocolAction extends TaggedRecord2 implements BatchDrawer {
    public final byte kind5;
    public final int mode;

    public ProtocolAction(byte kind5) {
        super((short) 0);
        this.mode = 1;
        this.kind5 = kind5;
    }

    public ProtocolAction(byte kind5, short value) {
        super(value);
        this.mode = 0;
        this.kind5 = kind5;
    }

    @Override
    public final byte getKind() {
        switch(this.mode) {
            case 0:
                return 18;
            default:
                return 44;
        }
    }

    @Override
    public final void applyRenderState(BattleUnit user, BattleUnit target, boolean userFlag, boolean targetFlag, short amount, boolean isDefender, BattleScreen2 scene, FlagSet flags) {
        switch(this.mode) {
            case 0:
                if (this.kind5 == 0) {
                    target.setUnitId(this.kind3);
                    BasePanel slot = scene.getSlotAt(target.teamIndex, target.positionIndex);
                    scene.enqueue(new FinalizeTask(target, slot));
                    scene.showNotice(Strings2.romText((byte) 2, TextStyle2.DEFAULT, 14, scene.battle.adjustForTile(1071, target), target.getName()));
                    // The particle scene starts at the user and is sourced from the target before
                    // the transition is queued.
                    Scene particles = new IconScene(user);
                    particles.setSource(target);
                    scene.enqueue(new TransitionOp((byte) 0, particles));
                }
                break;
            default:
                if (this.kind5 == 0) {
                    scene.showNotice(Strings2.romText((byte) 2, TextStyle2.DEFAULT, 14, scene.battle.adjustForTile(626, user), user.getName()));
                } else if (this.kind5 == 1) {
                    scene.showNotice(Strings2.romText((byte) 2, TextStyle2.DEFAULT, 14, scene.battle.adjustForTile(629, target), target.getName()));
                    user.setUnitId((short) 0);
                    BasePanel slot = scene.getSlotAt(user.teamIndex, user.positionIndex);
                    scene.enqueue(new FinalizeTask(user, slot));
                }
        }

    }
}
