/*
 * Builds and plays a short hit scene. It starts the particle effect "normal/33", then runs a
 * 0.1-second delay in parallel with a group of per-target steps. Each target gets two 0.1-second
 * step pairs: first toward (1.1, 0.5) with its y lowered by 0.25, then back to (1.0, 1.0) and its
 * original y. The finished action is stored as currentAction, the context's timeline is appended,
 * and the context plays it. The animation cannot be skipped.
 */
package app.core;

import com.badlogic.gdx.graphics.g3d.particles.ParticleEffectExt;

import java.util.Locale;

public final class HitAnimation extends Scene {

   @Override
   public Scene asBase() {
      SceneBuilder21 var1 = SceneBuilder21.obtain();
      var1.beginSequence();
      // The effect name is the enum constant lower-cased with Locale.ENGLISH, so the path does not
      // change under locales such as Turkish.
      ParticleEffectExt var2 = this.createParticleEffect(PokemonType.NORMAL.name().toLowerCase(Locale.ENGLISH) + "/33");
      var1.addStep(ListenerFactory.wrap(() -> this.startEffect(var2)));
      var1.beginParallel();
      var1.delay(0.1F);
      var1.beginSequence();
      // When asArray yields no array, the iterator branch below walks the same targets instead.
      Sprite3D[] var3 = this.casterTargets == null ? null : (Sprite3D[])this.casterTargets.asArray(Sprite3D.class);
      SceneBuilder21 var4;
      SceneBuilder21 var5;
      // This branch wraps all target groups in one parallel group with a zero delay and a
      // sequence. The array branch appends each target's parallel group directly to the builder.
      if(var3 == null && this.casterTargets != null) {
         var4 = SceneBuilder21.obtain();
         var4.beginParallel();
         var4.delay(0.0F);
         var4.beginSequence();
         ArrayBaseIterator var6 = this.casterTargets.iterator();

         while(var6.hasNext()) {
            Sprite3D var7 = (Sprite3D)var6.next();
            var4.beginParallel();
            var4.beginSequence();
            ListenerFactory var8 = ListenerFactory.to(0.1F, 7, var7);
            var8.setTarget(1.1F, 0.5F);
            var4.addStep(var8);
            ListenerFactory var9 = ListenerFactory.to(0.1F, 2, var7);
            // The target y is read when the scene is built, so the step lowers the sprite by 0.25
            // from its position at that moment.
            float var10 = var7.translation.y - 0.25F;
            var9.targetValues[0] = var10;
            var4.addStep(var9);
            var4.end();
            var4.beginSequence();
            ListenerFactory var11 = ListenerFactory.to(0.1F, 7, var7);
            var11.setTarget(1.0F, 1.0F);
            var4.addStep(var11);
            ListenerFactory var12 = ListenerFactory.to(0.1F, 2, var7);
            // The return step aims at the y captured at build time, which brings the sprite back
            // to where it started.
            float var13 = var7.translation.y;
            var12.targetValues[0] = var13;
            var4.addStep(var12);
            var4.end();
            var4.end();
         }

         var4.end();
         var4.end();
      } else if(var3 != null) {
         var4 = SceneBuilder21.obtain();
         var5 = var4;
         Sprite3D[] var16 = var3;
         int var15 = var3.length;

         for(int var14 = 0; var14 < var15; ++var14) {
            Sprite3D var17 = var16[var14];
            var5.beginParallel();
            var5.delay(0.0F);
            var5.beginSequence();
            ListenerFactory var18 = ListenerFactory.to(0.1F, 7, var17);
            var18.setTarget(1.1F, 0.5F);
            var5.addStep(var18);
            ListenerFactory var19 = ListenerFactory.to(0.1F, 2, var17);
            float var20 = var17.translation.y - 0.25F;
            var19.targetValues[0] = var20;
            var5.addStep(var19);
            var5.end();
            var5.beginSequence();
            ListenerFactory var21 = ListenerFactory.to(0.1F, 7, var17);
            var21.setTarget(1.0F, 1.0F);
            var5.addStep(var21);
            ListenerFactory var22 = ListenerFactory.to(0.1F, 2, var17);
            float var23 = var17.translation.y;
            var22.targetValues[0] = var23;
            var5.addStep(var22);
            var5.end();
            var5.end();
         }
      } else {
         // With no targets, the scene still plays the effect, using an empty builder in place of
         // the target steps.
         String var24 = this.toString();
         Scene.LOG.info("{} called getHitAnimation animation with null targetDecal.", var24);
         var4 = SceneBuilder21.obtain();
      }

      // The three end() calls close the sequence, the parallel group and the outer sequence opened
      // at the top.
      var1.add(var4);
      var1.end();
      var1.end();
      var1.end();
      this.currentAction = var1;
      SceneContext var25 = this.context;
      // The timeline is appended after currentAction is stored, and play then receives that stored
      // action.
      var1.add(var25.timeline);
      var25.play(this.currentAction);
      return this;
   }

   @Override
   public boolean canSkip(boolean var1) {
      // Always false, so this animation is never cut short.
      return false;
   }

    public HitAnimation(BattleUnit var1) {
      super(var1);
   }
}
