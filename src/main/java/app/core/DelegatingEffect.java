/*
 * Scene that hands its work to another Scene chosen by the active controller's mode. build()
 * creates the delegate, copies source information into it and builds it. update and isFinished
 * then forward to that delegate, so build must run before either of them.
 */
package app.core;

public final class DelegatingEffect extends Scene {
    public Scene delegate;

    public DelegatingEffect(BattleUnit battleUnit) {
        super(battleUnit);
    }

    @Override
    public final Scene build() {
        // The mode code is remapped through BattleModeSwitchMap.INDEX; 0, 9 and any value outside
        // the listed cases fall to ParticleSceneBuilder2. AppState.activeController must be
        // non-null here.
        switch (BattleModeSwitchMap.INDEX[AppState.activeController.mode.code]) {
            case 1:
            case 2:
            case 3:
                this.delegate = new PatternThreeBuilder(this.owner);
                break;
            case 4:
            case 5:
            case 6:
                this.delegate = new DefaultBuildPlan(this.owner);
                break;
            case 7:
            case 8:
                this.delegate = new FlashEffect3(this.owner);
                break;
            default:
                this.delegate = new ParticleSceneBuilder2(this.owner);
                break;
            case 10:
                this.delegate = new ForestLayout(this.owner);
                break;
        }
        // Only one kind of source is copied: sourceTargets wins over caster, caster wins over
        // sourceSide, and a sourceSide of -1 copies nothing.
        if (this.sourceTargets != null) {
            this.delegate.setSources((BattleUnit[]) this.sourceTargets.toArray(BattleUnit.class));
        } else if (this.caster != null) {
            this.delegate.setSource(this.caster);
        } else if (this.sourceSide != -1) {
            this.delegate.sourceSide = this.sourceSide;
        }
        this.delegate.build();
        return this;
    }

    @Override
    public final void update() {
        super.update();
        this.delegate.update();
    }

    @Override
    public final boolean isFinished() {
        // The scene counts as finished only once the delegate and this scene's own finished flag
        // both say so.
        if (!this.delegate.isFinished()) {
            return false;
        }
        return this.finished;
    }
}
