/*
 * Follows the same build pattern as the level scene but with effect 0x227. It has an icon and
 * effect group, then a group with two spawn actions, four controller copies (third arguments 0 to
 * 3, the second using 0.75 instead of 0.5), a fade and a move animation, and then a closing group
 * with position and fade-out.
 */
package app.core;

public final class MenuLayout extends Scene {

    public MenuLayout(BattleUnit unit) { super(unit); }

    @Override
    public Scene build() {
        SceneBuilder21 builder = SceneBuilder21.obtain();
        builder.beginGroup();
        builder.add(this.buildIconAction(1, 0.4f));
        builder.addInstant(this.playEffect(0x227));
        builder.endGroup();
        builder.beginGroup();
        builder.add(this.buildSpawnAction((byte) 2, (short) 0x5cb, 1, 0x10, 0.0f, 220.0f / 256.0f, this.owner));
        builder.add(this.buildSpawnAction((byte) 2, (short) 0x5ea, 2, 0x10, 750.0f, 240.0f / 256.0f, this.owner));
        builder.add(this.addControllerCopy(-1, 0x227, 0, 0xb, 8, 0.5f));
        builder.add(this.addControllerCopy(-1, 0x227, 1, 0xb, 8, 0.75f));
        builder.add(this.addControllerCopy(-1, 0x227, 2, 0xb, 8, 0.5f));
        DuelUtils.configureAnimation(builder, this.addControllerCopy(-1, 0x227, 3, 0xb, 8, 0.5f), 1.0f);
        builder.add(this.buildFadeOutAction(16, 1));
        builder.add(this.buildMoveAnimation(16, 2, 0.016f, 0.032f, 0.19995117f, 0.0f, 6));
        builder.endGroup();
        builder.endGroup();
        builder.endGroup();
        builder.beginGroup();
        builder.add(this.buildPositionAction(0.4f, 0.0f));
        builder.add(this.buildFadeOutAction(16, 0));
        builder.endGroup();
        builder.beginGroup();
        builder.endGroup();
        this.currentAction = builder;
        // The clock is appended after currentAction is set, and both name the same builder.
        builder.add(this.context.clock);
        this.context.play(this.currentAction);
        return this;
    }
}
