/*
 * Builds a scene sequence in five groups. The first centers the camera and shows icon 0. The
 * second spawns three objects, plays effect 623 with two controller copies, and adds a fade-out
 * and a move. The third holds a position action and a second fade-out, and the last two groups are
 * empty. The sequence becomes currentAction, is attached to the context's view, and is played at
 * once.
 */
package app.core;

public final class StageOneBuilder4 extends Scene {

    public StageOneBuilder4(BattleUnit sb) {
        super(sb);
    }

    @Override
    public final Scene build() {
        SceneBuilder21 builder = SceneBuilder21.create();
        builder.beginGroup();
        builder.add(centerCamera(false, 0.0F));
        builder.add(buildIconAction(0, 0.4F));
        builder.endGroup();
        builder.beginGroup();
        builder.add(buildSpawnAction((byte) 2, (short) 1848, 1, 14, 0.0F, 0.546875F, owner));
        // These two spawns share id 1642 and differ only in their first float argument.
        builder.add(buildSpawnAction((byte) 2, (short) 1642, 2, 14, 666.6667F, 0.9921875F, owner));
        builder.add(buildSpawnAction((byte) 2, (short) 1642, 2, 14, 1166.6666F, 0.9921875F, owner));
        builder.addEffect(playEffect(623));
        builder.add(addControllerCopy(-1, 623, 0, 9, 8, 0.75F));
        builder.add(addControllerCopy(-1, 623, 1, 9, 8, 0.25F));
        builder.add(buildFadeOutAction(16, 1));
        builder.add(buildMoveAnimation(14, 2, 0.016F, 0.096F, 1.0F, 0.0F, 3));
        builder.endGroup();
        builder.beginGroup();
        builder.add(buildPositionAction(0.4F, 0.0F));
        builder.add(buildFadeOutAction(16, 0));
        builder.endGroup();
        builder.beginGroup();
        builder.endGroup();
        builder.beginGroup();
        builder.endGroup();
        currentAction = builder;
        SceneContext context = this.context;
        builder.attachTo(context.view);
        context.play(currentAction);
        return this;
    }
}
