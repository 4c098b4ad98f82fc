/*
 * Plays a rising or falling status effect on the owner and can report back through a callback.
 * applyStatus picks the assets by the sign of increment and builds the sequence in a pooled
 * SceneBuilder21. It then stores the sequence as currentAction and plays it on the scene context.
 */
package app.core;

import com.badlogic.gdx.graphics.g3d.particles.ParticleEffectExt;

import java.util.HashSet;

public final class StatusIndicator extends Scene {
  public static final int STATE_NONE = 0;

  public BattleScreen2 effectHost;

  public StatusIndicator(BattleUnit owner) {
    super(owner);
  }

  public final StatusIndicator applyStatus(byte increment, Callback5 callback) {
    // An increment of zero loads and plays nothing, and the method returns this.
    if (increment != STATE_NONE) {
      boolean up = increment > STATE_NONE;

      String baseName = "status/";
      String subdir = up ? "up" : "down";
      ParticleEffectExt effect = createParticleEffect(baseName.concat(subdir));
      HashSet visited = new HashSet<>();

      SceneBuilder21 builder = SceneBuilder21.obtain();
      builder.add(0.75f);
      builder.begin();
      {
        // Positive increments use status/up with animation 1557, and negative ones use status/down
        // with 1558.
        short animId = up ? (short) 1557 : (short) 1558;
        builder.add(Scene.createEffectAction(animId, caster.isOnTeamTile()));
        builder.add(ListenerFactory.wrap(new ActionHandler3(this, 6, effect)));
      }
      this.currentAction = builder;
      // A second block is added only when there is a callback: after a 1.0f entry, a VisitTask
      // receives the callback, the increment and a fresh visited set.
      if (callback != null) {
        builder.endGroup();
        {
          builder.add(1.0f);
          builder.add(ListenerFactory.wrap(new VisitTask(this, visited, callback, increment)));
          builder.endBlock();
        }
      }
      this.currentAction.endBlock();
      Scene scene2 = this;
      SceneBuilder21 action = this.currentAction;
      SceneContext contextX = scene2.context;
      action.addTo(contextX.root);
      contextX.play(action);
    }
    return this;
  }

  @Override
  public final boolean canSkip(boolean force) {
    return false;
  }
}
