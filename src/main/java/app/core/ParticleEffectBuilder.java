/*
 * Scripts a battle scene for its unit. build fills one SceneBuilder21 in blocks. The first block
 * applies a colour action, turns visibility on and shows an icon. The second spawns effects and
 * strikes, plays effect 404 and adds controller copies, and is closed with endGroup instead of
 * end. After a 0.4 pause, a block repeats the colour action with its two values swapped, turns
 * visibility off and fades out; an empty block follows. The sequence is then stored, joined to the
 * context layer and played, and build returns this scene.
 */
package app.core;

public final class ParticleEffectBuilder extends Scene {

    public ParticleEffectBuilder(BattleUnit unit) {
        super(unit);
    }

    @Override
    public final Scene build() {
        SceneBuilder21 sequence = SceneBuilder21.obtain();
        sequence.begin();
        sequence.append(buildColorAction(4, 0.0f, 0.8125f, 0.075f, 0));
        sequence.add(buildVisibilityAction(18, true));
        sequence.append(buildIconAction(0, 0.4f));
        sequence.end();
        sequence.begin();
        sequence.append(buildSpawnAction((byte) 2, (short) 1483, 1, 14, 0.0f, 0.78125f, this.owner));
        sequence.append(buildSpawnAction((byte) 2, (short) 1417, 2, 14, 0.0f, 0.8984375f, this.owner));
        sequence.append(buildSpawnAction((byte) 2, (short) 1376, 2, 14, 1333.3334f, 0.0f, this.owner));
        sequence.append(buildStrikeAction(1, 0, 0.0f, 1280.0f));
        sequence.append(buildStrikeAction(2, 0, 0.0f, 1280.0f));
        sequence.add(this.playEffect(404));
        // The first controller copy goes through ConversionUtils.drawPair; the later copies are
        // appended directly.
        ConversionUtils.drawPair(sequence, this.addControllerCopy(-1, 404, 1, 9, 8, 0.5f));
        sequence.append(this.buildSpawnAction((byte) 2, (short) 1509, 1, 14, 0.0f, 0.9375f, this.owner));
        sequence.append(this.buildSpawnAction((byte) 2, (short) 1358, 2, 14, 0.0f, 0.78125f, this.owner));
        sequence.append(this.addControllerCopy(-1, 404, 3, 9, 8, 0.5f));
        sequence.append(this.addControllerCopy(-1, 404, 4, 9, 8, 0.5f));
        sequence.append(this.addControllerCopy(-1, 404, 2, 9, 8, 0.5f));
        sequence.append(this.addControllerCopy(-1, 404, 0, 9, 8, 0.5f));
        sequence.append(this.buildPositionAction(0.3f, 0.0f));
        sequence.append(this.buildFadeOutAction(16, 1));
        sequence.endGroup();
        sequence.pause(0.4f);
        sequence.begin();
        ViewUtils3.appendBlock(sequence, this.buildScaleAnimation(16, 2, 0.016f, 0.064f, -0.30004883f, 0.30004883f, 1));
        sequence.append(this.buildColorAction(4, 0.8125f, 0.0f, 0.075f, 0));
        sequence.add(this.buildVisibilityAction(18, false));
        sequence.append(this.buildFadeOutAction(16, 0));
        sequence.end();
        sequence.begin();
        sequence.end();
        // Stored before play, so currentAction already refers to the running sequence.
        this.currentAction = sequence;
        SceneContext context = this.context;
        sequence.add(context.layer);
        context.play(this.currentAction);
        return this;
    }
}
