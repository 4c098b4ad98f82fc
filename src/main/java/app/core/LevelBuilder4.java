/*
 * Builds and starts a scripted action sequence on a SceneBuilder21 taken from obtain(). A first
 * block adds an icon, four delayed spawns, a fade, effect 592 with eight controller copies, and
 * move and scale animations. A second block fades and positions, and a third block is empty. The
 * builder is then stored as currentAction, given the context's stage and played.
 */
package app.core;

public final class LevelBuilder4 extends Scene {
    public LevelBuilder4(BattleUnit context) {
        super(context);
    }

    @Override
    public final Scene build() {
        // These locals feed only the fourth spawn; the three spawns before it use id 1452 at
        // delays 0, about 417 and about 667.
        short spellId = 1359;
        int spellVariant = 2;
        float spellDelay = 1666.6666F;
        float spellScale = 0.9375F;
        SceneBuilder21 builder = SceneBuilder21.obtain();
        builder.begin();
        builder.add(this.buildIconAction(0, 0.4F));
        builder.add(this.buildSpawnAction((byte) 2, (short) 1452, 1, 14, 0.0F, 0.8984375F, this.owner));
        builder.add(this.buildSpawnAction((byte) 2, (short) 1452, 2, 14, 416.66666F, 0.8984375F, this.owner));
        builder.add(this.buildSpawnAction((byte) 2, (short) 1452, 1, 14, 666.6667F, 0.8984375F, this.owner));
        builder.add(this.buildSpawnAction((byte) 2, spellId, spellVariant, 14, spellDelay, spellScale, this.owner));
        builder.add(this.buildFadeOutAction(14, 1));
        builder.add(this.playEffect(592));
        builder.add(this.addControllerCopy(-1, 592, 0, 9, 8, 0.5F));
        builder.add(this.addControllerCopy(-1, 592, 7, 9, 8, 0.5F));
        builder.add(this.addControllerCopy(-1, 592, 1, 9, 8, 0.5F));
        builder.add(this.addControllerCopy(-1, 592, 2, 9, 8, 0.5F));
        builder.add(this.addControllerCopy(-1, 592, 3, 9, 8, 0.5F));
        builder.add(this.addControllerCopy(-1, 592, 4, 9, 8, 0.5F));
        builder.add(this.addControllerCopy(-1, 592, 5, 9, 8, 0.5F));
        // Copy index 6 goes through DuelUtils.configureAnimation with 1.7 instead of a plain add,
        // so indices 0 to 7 each appear once.
        DuelUtils.configureAnimation(builder, this.addControllerCopy(-1, 592, 6, 9, 8, 0.5F), 1.7F);
        builder.add(this.buildMoveAnimation(14, 2, 0.016F, 0.048F, 0.0F, 0.30004883F, 1));
        builder.add(this.buildScaleAnimation(14, 2, 0.016F, 0.048F, 0.0F, 0.30004883F, 1));
        builder.end();
        builder.end();
        builder.end();
        builder.begin();
        builder.add(this.buildFadeOutAction(14, 0));
        builder.add(this.buildPositionAction(0.4F, 0.0F));
        builder.end();
        builder.begin();
        builder.end();

        this.currentAction = builder;
        builder.add(this.context.stage);
        this.context.play(this.currentAction);
        return this;
    }
}
