/*
 * Scripts a battle animation in two phases on one scene builder. The first phase turns visibility
 * flag 18 on and starts a fade. It then plays effects 529 and 530, adds spawns, strikes and
 * controller copies of both effects, and runs a color tween from 0 to 0.375 through the animation
 * helper. Position, move and scale tweens follow. The second phase turns flag 18 back off, runs
 * the color tween back from 0.375 to 0 and ends with a fade. The finished builder becomes the
 * current action, gets the root scene and is played.
 */
package app.core;

public final class LevelTwoBuilder2
extends Scene {

  public LevelTwoBuilder2( BattleUnit animTarget ) {
    super( animTarget );
  }

  @Override
  public final Scene build() {

    // Unlike the level-one scene, the builder here is seeded from a float helper with 0.6 instead
    // of created empty.
    SceneBuilder21 action = ViewUtils3.buildFloatValue( 0.6f );
    BaseTween va = buildVisibilityAction( 18, true );
    action.add( va );

    BaseTween fa = buildFadeOutAction( 16, 1 );
    action.addAction( fa );

    {
      // Each effect is added with add, while the other tweens use addAction; the controller copies
      // further down reuse the same effect ids.
      BaseTween pa = playEffect( 529 );

      {
        action.add( pa );
      }

      pa = playEffect( 530 );

      {
        action.add( pa );
      }

      BaseTween sa = buildSpawnAction( ( byte )2, (short)1497, 1, 14, 0.0f, 0.8984375f, this.owner );

      action.addAction( sa );

      sa = buildSpawnAction( ( byte )2, (short)1376, 1, 14, 1833.3334f, 0.8984375f, this.owner );

      action.addAction( sa );
      BaseTween ka = buildStrikeAction( 1, 0, 0.0f, 1760.0f );
      action.addAction( ka );

      ka = buildStrikeAction( 1, 1, 1440.0f, 320.0f );
      action.addAction( ka );
      sa = buildSpawnAction( ( byte )2, (short)1535, 2, 16, 750.0f, 0.8984375f, this.owner );
      action.addAction( sa );

      pa = addControllerCopy( -1, 529, 0, 9, 8, 0.025024414f );
      action.addAction( pa );

      pa = addControllerCopy( -1, 530, 0, 9, 8, 0.025024414f );
      action.addAction( pa );

      // This third copy reuses effect 529 with a third argument of 1, a fourth of 0 and a last
      // float of 0.0, instead of 0, 9 and 0.025.
      pa = addControllerCopy( -1, 529, 1, 0, 8, 0.0f );
      action.addAction( pa );

      {
        BaseTween aa = buildColorAction( 4, 0.0f, 0.375f, 0.05f, 0 );

        // The color tween goes through the helper with 0.40 rather than being added directly; the
        // second phase reverses it with the start and end values swapped.
        DuelUtils.configureAnimation( action, aa, 0.40f );

      }
      BaseTween pa2 = buildPositionAction( 1.05f, 0.0f );
      action.addAction( pa2 );

      BaseTween ma = buildMoveAnimation( 16, 2, 0.032f, 0.016f, 0.0f, 0.19995117f, 15 );
      action.addAction( ma );

      BaseTween sa3 = buildScaleAnimation( 16, 2, 0.016f, 0.352f, 0.0f, -0.6999512f, 1 );
      action.addAction( sa3 );
    }
    action.endGroup();
    action.endGroup();

    action.endGroup();

    action.beginGroup();
    {
      // Turns the visibility flag set at the start back off, so the unit's visibility state at the
      // end matches where it began.
      BaseTween va2 = buildVisibilityAction( 18, false );
      action.add( va2 );

      BaseTween aa = buildColorAction( 4, 0.375f, 0.0f, 0.05f, 0 );
      action.addAction( aa );

      BaseTween fa2 = buildFadeOutAction( 16, 0 );
      action.addAction( fa2 );
    }

    action.endGroup();

    action.beginGroup();
    action.endGroup();

    this.currentAction = action;
    this.currentAction.add( this.context.rootScene );
    this.context.play( this.currentAction );
    return this;
  }
}
