/*
 * Builds a shiny effect scene as three sequences in one SceneBuilder21: an icon action, then
 * effect 698 with spawns, controller copies, fades, scaling and movement, then an empty sequence.
 * The built sequence is stored as the current action, started on the context's manager and played.
 */
package app.core;

public final class ShinyAnimation extends Scene
{
    public ShinyAnimation(BattleUnit sb) {super(sb);}
    @Override
    public final Scene build()
    {
        SceneBuilder21 sequence = SceneBuilder21.obtain();
        sequence.beginSequence();  sequence.append(this.buildIconAction(1, 0.4f));  sequence.end();
        sequence.beginSequence();  sequence.push(this.playEffect(698));
        sequence.append(this.buildSpawnAction((byte)2,(short)1448,1,16,133.33333f,0.78125f,this.owner));
        // (512+128)/1024f evaluates to 0.625.
        sequence.append(this.buildSpawnAction((byte)2,(short)1449,2,16,200f,(512+128)/(1024f),this.owner));
        sequence.append(this.buildSpawnAction((byte)2,(short)1651,1,16,583.3333f,0.9921875f,this.owner));
        // Six controller copies differ only in the third argument (4, 3, 5, 2, 1, 0) and run one
        // after another in that order.
        sequence.append(this.addControllerCopy(-1, 698,4,11, 8,1.0f/2f));  sequence.append(this.addControllerCopy(-1, 698,3,11, 8,1.0f/2f));  sequence.append(this.addControllerCopy(-1, 698,5,11, 8,1.0f/2f));
        sequence.append(this.addControllerCopy(-1, 698,2,11, 8,1.0f/2f));  sequence.append(this.addControllerCopy(-1, 698,1,11, 8,1.0f/2f));  sequence.append(this.addControllerCopy(-1, 698,0,11, 8,1.0f/2f));
        // The seventh copy, index 6, goes through drawPairScaled with 3/5 instead of being
        // appended directly.
        ConversionUtils.drawPairScaled(sequence, this.addControllerCopy(-1, 698,6,11,8,1/2f), 3/5f);
        sequence.append(this.buildFadeOutAction(16,1));
        // The scale animation's two bounds are the same magnitude with opposite signs.
        ConversionUtils.drawPair(sequence, this.buildScaleAnimation(16, 2, 0.016f, 0.064f, -0.30004883f, 0.30004883f, 1));
        sequence.append(this.buildPositionAction(2/5f,0));
        sequence.append(this.buildFadeOutAction(16,0));
        sequence.end();
        sequence.beginSequence();  sequence.end();
        // Stored before starting so that context.play receives the same sequence that was started.
        this.currentAction = sequence;
        sequence.start(this.context.manager);
        this.context.play(this.currentAction);
        return this;
    }
}
