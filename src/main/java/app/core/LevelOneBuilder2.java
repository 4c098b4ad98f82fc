/*
 * Scripts a timed animation sequence for one battle unit. build() collects tweens into groups on a
 * single scene builder: a spawn with its own configured animation and an icon action, a 0.2 delay,
 * a group of effect 191 with two controller copies, fades, a scale, spawns and a strike, and a
 * final position and fade group. It stores the result as the current action, attaches the
 * context's root scene and starts playback.
 */
package app.core;

public final class LevelOneBuilder2
extends Scene {

  public LevelOneBuilder2( BattleUnit actor ) {
    super( actor );
  }

  @Override
  public final Scene build() {
    SceneBuilder21 action = SceneBuilder21.create();
    action.beginGroup();
    {
      {
        // This tween is handed to the animation helper with 0.08 instead of being added directly,
        // so the helper decides how it joins the sequence.
        BaseTween sa2 = buildSpawnAction( ( byte )2, (short)1421, 1, 14, 0.0f, 0.8984375f, this.owner );

        DuelUtils.configureAnimation( action, sa2, 0.08f );

      }

      BaseTween fa = buildIconAction( 1, 0.4f );
      action.addAction( fa );
    }
    action.endGroup();
    action.endGroup();

    action.endGroup();

    // Places a 0.2 delay between the opening group and the main effect group.
    action.delay( 0.2f );

    action.beginGroup();
    {
      {
        BaseTween pa = playEffect( 191 );

        {
          action.add( pa );
        }

        // The two controller copies of effect 191 differ only in their third argument, 0 and then
        // 1; all other arguments are the same.
        BaseTween pa2 = addControllerCopy( -1, 191, 0, 11, 8, 0.5f );

        action.addAction( pa2 );

        pa2 = addControllerCopy( -1, 191, 1, 11, 8, 0.5f );

        action.addAction( pa2 );
      }

      BaseTween fa = buildFadeOutAction( 16, 1 );
      action.addAction( fa );

      BaseTween sa = buildScaleAnimation( 16, 2, 0.016f, 0.032f, 0.30004883f, -0.30004883f, 1 );
      action.addAction( sa );
      {
        BaseTween sa2 = buildSpawnAction( ( byte )2, (short)1475, 1, 16, 0.0f, 0.703125f, this.owner );

        action.addAction( sa2 );

        // The same spawn call is repeated with sprite 1376 and a 500 offset in the fifth argument
        // instead of 0 and a last float of 0.
        sa2 = buildSpawnAction( ( byte )2, (short)1376, 1, 16, 500.0f, 0.0f, this.owner );

        action.addAction( sa2 );
      }
      BaseTween sa3 = buildStrikeAction( 1, 1, 320.0f, 160.0f );
      action.addAction( sa3 );

      BaseTween sa2 = buildSpawnAction( ( byte )2, (short)1703, 2, 16, 0.0f, 0.9375f, this.owner );

      action.addAction( sa2 );
    }
    action.endGroup();
    action.endGroup();

    action.endGroup();

    action.beginGroup();
    {
      BaseTween pa = buildPositionAction( 0.40f, 0.0f );

      action.addAction( pa );

      BaseTween fa = buildFadeOutAction( 16, 0 );
      action.addAction( fa );
    }
    action.endGroup();

    action.beginGroup();
    action.endGroup();

    // The context's root scene is attached before play, and build returns this so callers can
    // chain on the scene.
    this.currentAction = action;
    this.currentAction.add( this.context.rootScene );
    this.context.play( this.currentAction );
    return this;
  }
}
