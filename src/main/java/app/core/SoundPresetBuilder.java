/*
 * A particle effect whose build method composes a timeline with SceneBuilder21. The timeline holds
 * an icon step, three spawn steps, effect 570 with four controller copies, a fade-out, a delayed
 * scale inside a parallel block, and a final fade and position step. It stores the timeline as
 * currentAction, attaches it to the context root and plays it.
 */
package app.core;

public final class SoundPresetBuilder extends SpellParticles {
public SoundPresetBuilder(BattleUnit battleUnit){super(battleUnit);}@Override public final SpellParticles build(){
SceneBuilder21 builder=SceneBuilder21.obtain();
builder.beginSequence();
builder.add(buildIconAction(1, 0.4f));
builder.end();

builder.beginSequence();
builder.add(buildSpawnAction((byte)2, (short)1650, 1,
16, 0f, 30.0f*0.03125f  , owner));
builder.add(buildSpawnAction((byte)2, (short)1420, 1,
16, 500f, 27.5f*0.03125f  , owner));
builder.add(buildSpawnAction((byte)2, (short)1475, 2,
16, 500f, 7.5f*0.03125f  , owner));

builder.addEffect(playEffect(570));
builder.add(addControllerCopy(-1, 570,3       , 11, 8,0.5f));
builder.add(addControllerCopy(-1, 570,4       , 11, 8,0.5f));
builder.add(addControllerCopy(-1, 570,5       , 11, 8,0.5f));
builder.add(addControllerCopy(-1, 570,0       , 11, 8,0.5f));

builder.add(buildFadeOutAction(16, 1));

builder.beginParallel();
builder.delay(0.40f);
builder.beginSequence();
builder.add(buildScaleAnimation(16, 2, 0.016f, 0.032f, 0.19995117f ,-0.19995117f  ,2));
builder.end();
builder.end();
builder.end();
builder.beginSequence();
builder.add(buildFadeOutAction(16, 0));
builder.add(buildPositionAction(0.40f, 0f));
builder.end();
builder.beginSequence();
builder.end();
// currentAction must be set before play, which receives it.
currentAction=builder;

final SceneContext context=this.context;
builder.attachTo(context.root);
context.play(currentAction);
return this;}}
