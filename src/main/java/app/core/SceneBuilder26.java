/*
 * A scene whose build method assembles one SceneBuilder21 sequence for the owning unit and plays
 * it through the scene context. The sequence is made of four groups, each opened with beginGroup,
 * so the actions added between a beginGroup and the next group run together. The opening group
 * fades colour and shows an icon, the second plays effect 204 with three controller copies and two
 * spawns, and the third moves, fades and animates a spawned element. The last group fades out and
 * reverses the opening colour action. The finished sequence is stored as the current action, and
 * the context target is appended before it is played.
 */
package app.core;

public final class SceneBuilder26 extends Scene {
   public SceneBuilder26(BattleUnit unit) {
      super(unit);
   }

   @Override
   public final Scene build() {
        SceneBuilder21 sequence = SceneBuilder21.create();
        sequence.beginGroup();
        // The colour action goes from 0.0 to 0.75 here, and the last group runs the mirror image,
        // 0.75 back to 0.0, with the same other arguments.
        sequence.add(buildColorAction(4, 0.0F, 0.75F, 0.05F, 0));
        sequence.add(buildIconAction(4, 0.4F));
        sequence.endGroup();

        sequence.beginGroup();
        sequence.add(playEffect(204));
        // The three controller copies differ only in their third argument, 0, 1 and 2; all of them
        // reference effect 204, the same effect that was just played.
        sequence.add(addControllerCopy(
                -1,
                204,
                0,
                9,
                8,
                0.5F
        ));

        sequence.add(addControllerCopy(
                -1,
                204,
                1,
                9,
                8,
                0.5F
        ));

        sequence.add(addControllerCopy(
                -1,
                204,
                2,
                9,
                8,
                0.5F
        ));

        sequence.add(buildSpawnAction(
                (byte) 2,
                (short) 1449,
                1,
                14,
                0.0F,
                0.8984375F,
                this.owner
        ));

        // This spawn reuses id 1449 from the previous spawn but uses slot 2 and adds a 250.0
        // offset.
        sequence.add(buildSpawnAction(
                (byte) 2,
                (short) 1449,
                2,
                14,
                250.0F,
                0.390625F,
                this.owner
        ));
        sequence.endGroup();

        sequence.beginGroup();
        sequence.add(buildPositionAction(0.25F, 0.0F));
        sequence.add(buildFadeOutAction(16, 1));
        // drawPair is used here instead of sequence.add, so this spawn reaches the sequence
        // through ConversionUtils.
        ConversionUtils.drawPair(sequence, buildSpawnAction(
                (byte) 2,
                (short) 1836,
                1,
                16,
                0.0F,
                0.9921875F,
                this.owner
        ));

        sequence.add(buildMoveAnimation(
                16,
                2,
                0.0F,
                0.032F,
                0.30004883F,
                0.0F,
                6
        ));

        sequence.add(buildScaleAnimation(
                16,
                2,
                0.016F,
                0.16F,
                -0.19995117F,
                0.19995117F,
                1
        ));
        sequence.endGroup();

        sequence.beginGroup();
        sequence.add(buildFadeOutAction(16, 0));
        // This group ends through drawPairAndFlush instead of an endGroup call.
        ConversionUtils.drawPairAndFlush(sequence, buildColorAction(4, 0.75F, 0.0F, 0.05F, 0));
        // currentAction is the same object as sequence, so the target added on the next line is
        // also part of what gets played.
        currentAction = sequence;
        SceneContext context = this.context;
        sequence.add(context.target);
        context.play(currentAction);
        return this;
    }
}
