/*
 * Builds a sprite for the unit in unitRef on the first update, then places, scales, animates and
 * renders it on each prepare call. init picks one of two paths from IconFactory.isVisible for the
 * unit's species, gender code and alpha flag. One path builds a looping Animation from tile
 * regions and registers this actor as a listener on each tile source. The other builds a
 * BoardRenderer bundle at scale 2 and takes the sprite from its atlas. dispose releases the bundle
 * and unregisters from the tile sources, and both paths leave the sprite tinted fully transparent.
 */
package app.core;

import com.badlogic.gdx.graphics.Color;

public final class AnimatedActor extends TaskScheduler2 {
   /**
    * Sprite drawn by prepare; it stays null until init runs, and prepare does nothing while it is
    * null.
    */
   public AnimatedSprite2 trail;

   /**
    * Set only on the bundle path; prepare posts it to the sound pool each frame and dispose
    * disposes it.
    */
   public BoardRenderer effect;

   /**
    * Tile sources this actor registered on in init; dispose nulls it, so a second dispose skips
    * unregistering.
    */
   public ListenerHost[] hooks;

   /**
    * Stays 0 on the tile path and is 2 on the bundle path, where prepare scales the sprite by
    * 0.025 / 2 = 0.0125.
    */
   public int scale;

   public PokemonInstance unitRef;

   public boolean initialized;

   @Override
   public final void dispose() {
      if(this.effect != null) {
         this.effect.dispose();
      }

      if(this.hooks != null) {
         for(ListenerHost hook : this.hooks) {
            // Undoes the addListener calls made for each source in init.
            hook.removeListener(this);
         }

         this.hooks = null;
      }

   }

   @Override
   public final void prepare(EventContext eq, PoseNode x) {
      if(this.trail != null) {
         if(this.effect != null) {
            ServiceRegistry2.soundPool.post(this.effect);
         }

         AnimatedSprite2 trail = this.trail;
         Vector32 transform = new Vector32(x.basePosition);
         // The sprite sits at the pose's base position shifted by -0.14 on x and +0.45 on y.
         transform.add(-0.14F, 0.45F, 0.0F);
         trail.translation.set(transform);
         trail.dirty = false;
         // A zero scale keeps the 0.01 scale that init gave the tile sprite.
         if(this.scale != 0) {
            this.trail.setScale(0.025F / this.scale);
         }
         AnimatedSprite2 current = this.trail;
         float delta = ServiceRegistry2.networkClient.deltaTime;
         current.advanceAnimation();
         eq.render(this.trail);
      }

   }

   @Override
   public final void update(SpriteBatch l) {
      // init runs lazily here, so trail exists before super.update and before later prepare calls.
      if(!this.initialized) {
         this.init();
      }

      super.update(l);
   }

   public final TaskScheduler2 init() {
      IconFactory factory = IconFactory.INSTANCE;
      short speciesId = this.unitRef.stats.getSpeciesId();
      byte genderCode = this.unitRef.getGenderCode();
      boolean visible = this.unitRef.hasAlphaFlag();
      // The tile path shares its listener registration with dispose through hooks; the else branch
      // builds a bundle.
      if(factory.isVisible(genderCode, speciesId, false, visible)) {
         short tileSpecies = this.unitRef.stats.getSpeciesId();
         byte tileGender = this.unitRef.getGenderCode();
         boolean tileVisible = this.unitRef.hasAlphaFlag();
         TextureCacheRegion[] sources = factory.selectTiles(tileGender, tileSpecies, false, tileVisible);
         this.hooks = sources;
         Frame2[] regions = new Frame2[sources.length];

         // regions[i] comes from sources[i], so frame order follows the tile order that
         // selectTiles returns.
         for(int i = 0; i < regions.length; ++i) {
            regions[i] = sources[i].obtainRegion();
            sources[i].addListener(this);
         }

         AnimatedSprite2 sprite = new AnimatedSprite2();
         // 28 floats hold 4 vertices of 7 floats each, with colour at offsets 3, 10, 17 and 24 as
         // written at the end of init.
         sprite.vertices = new float[28];
         // Default timing is 0.2 s per frame, which a special unit may override below.
         sprite.currentAnimation = new Animation(0.2F, regions);
         PlayMode loopMode = PlayMode.LOOP;
         sprite.currentAnimation.playMode = loopMode;
         sprite.setRegion(regions[0]);
         TextureRegionKey regionKey = sprite.context;
         regionKey.tileY = 770;
         regionKey.tileX = 771;
         Vector2 size = sprite.size;
         Frame2 firstRegion = regions[0];
         size.x = firstRegion.regionWidth;
         size.y = firstRegion.regionHeight;
         sprite.setScale(0.01F);
         sprite.setColor(1.0F, 1.0F, 1.0F, 1.0F);
         this.trail = sprite;
         IconFactory timingFactory = IconFactory.INSTANCE;
         short enabledSpecies = this.unitRef.stats.getSpeciesId();
         byte enabledGender = this.unitRef.getGenderCode();
         boolean enabledVisible = this.unitRef.hasAlphaFlag();
         if(timingFactory.isSpecial(enabledGender, enabledSpecies, false, enabledVisible)) {
            short offsetSpecies = this.unitRef.stats.getSpeciesId();
            byte offsetGender = this.unitRef.getGenderCode();
            boolean offsetVisible = this.unitRef.hasAlphaFlag();
            int[] offsets = timingFactory.getLevels(offsetGender, offsetSpecies, false, offsetVisible);
            // The frame duration is the average of the levels in milliseconds, computed in integer
            // division, so {100, 150} gives 250 / 2 = 125, or 0.125 s.
            if(offsets != null && offsets[0] > 0) {
               int total = 0;
               int count = offsets.length;

               for(int i = 0; i < count; ++i) {
                  total += offsets[i];
               }

               float frameDuration = total / offsets.length / 1000.0F;
               AnimatedSprite2 target = this.trail;
               Animation animation = target.currentAnimation;
               if(animation != null) {
                  animation.frameDuration = frameDuration;
                  Object[] frames = animation.frames;
                  int frameCount = frames.length;
               }
            } else {
               // Special units without usable levels animate at a fixed 0.05 s per frame.
               AnimatedSprite2 target = this.trail;
               Animation animation = target.currentAnimation;
               if(animation != null) {
                  animation.frameDuration = 0.05F;
                  Object[] frames = animation.frames;
                  int frameCount = frames.length;
               }
            }

            Animation animation = this.trail.currentAnimation;
            if(animation != null) {
               animation.playMode = PlayMode.LOOP;
            }
         }
      } else {
         // The bundle is scaled by 2, and prepare later divides 0.025 by the same value.
         this.scale = 2;
         short bundleSpecies = this.unitRef.stats.getSpeciesId();
         byte bundleGender = this.unitRef.getGenderCode();
         boolean bundleVisible = this.unitRef.hasAlphaFlag();
         int dexNumber = this.unitRef.getDexNumber();
         BoardRenderer bundle = factory.createBundle(bundleSpecies, false, bundleGender, bundleVisible, dexNumber);
         this.effect = bundle;
         this.effect.setScale(this.scale);
         this.trail = AnimatedSprite2.fromRegion(this.effect.ensureAtlas());
      }

      this.trail.setTranslation(0.0F, 1.0F, 0.0F);
      AnimatedSprite2 sprite = this.trail;
      // CLEAR goes into the tint and into each of the four vertex colour slots, so the sprite
      // starts invisible until something changes its colour.
      Color clear = Color.CLEAR;
      sprite.tint.set(clear);
      float packedColor = clear.toFloatBits();
      float[] vertices = sprite.vertices;
      vertices[3] = packedColor;
      vertices[10] = packedColor;
      vertices[17] = packedColor;
      vertices[24] = packedColor;
      this.threshold = 1000000000;
      this.initialized = true;
      return this;
   }
}
