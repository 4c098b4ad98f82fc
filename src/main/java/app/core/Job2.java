/*
 * Models a named, team-bound entity whose label, width, renderer and status flags are derived from
 * its fields and from the global session. The constructor sets the movement before the parent
 * PositionUtil is created, then builds the display name and the status flags. setMovement switches
 * behavior between a PlayerOverlay and a configured UnitSpriteActor. mount links an Npc as this
 * entity's sibling and loads a freshly built state into a listener set. refresh ages every sprite
 * bucket by the clock delta.
 */
package app.core;

import java.util.Map;

public final class Job2 extends BaseEntity2 {
   public static final Comparators fallbackTable = new Comparators(13);
   public Npc vehicle;
   public final SessionState2 particles;
   public boolean flying = false;
   public float opacity = 0.0F;
   public boolean inRange = false;
   public boolean inZone = false;
   public boolean marked = false;
   /**
    * A value of -1 in either of these fields means no sprite movement: setMovement installs a
    * PlayerOverlay, and getKind reports 0.
    */
   public byte movementType = -1;
   public short speedIndex = -1;
   public byte race;
   public byte team;
   public String clanTag;
   public String displayName;
   public boolean blocked;
   public String name;
   public boolean shielded;
   public boolean enabled;
   public HeldItemRenderer behavior;
   /** The pose the avatar panel draws this body in when it is shown still; 0 until set. */
   public byte bodySprite;

   public Job2(
      TimeSpan span,
      String name,
      byte race,
      byte team,
      CellState2 cellState,
      GlyphAttributes glyphs,
      byte kind,
      EntityInfo layer,
      byte movementType,
      short speedIndex,
      short parentWidth,
      byte parentFlags,
      String clanTag
   ) {
      super(span, glyphs, kind);
      this.name = name;
      this.race = race;
      this.team = team;
      this.particles = new SessionState2(team, cellState);
      this.setLayer(layer);
      // Runs while behavior is still null. Arguments (-1, -1) match the initial fields, so the
      // call does nothing and behavior stays null until createCache.
      this.setMovement(movementType, speedIndex);
      this.parent = new PositionUtil(this, parentWidth, parentFlags);
      this.clanTag = clanTag;
      // clanTag must be non-null here, since buildDisplayName calls isEmpty on it.
      this.buildDisplayName();
      this.updateStatus();
   }

   @Override
   public final HeldItemRenderer createCache() {
      // Assigns as well as returns, so getCache2 afterwards yields this same overlay.
      return this.behavior = new PlayerOverlay(this);
   }

   /**
    * All three flags test this.cache, cast to TimeSpan, against the global session; with no
    * session they are all false.
    */
   public final void updateStatus() {
      if (AppState.licenseState == null) {
         this.inRange = false;
         this.inZone = false;
         this.marked = false;
      } else {
         GameSession session;
         this.inRange = (session = AppState.licenseState).tickA != null && session.tickA.contains((TimeSpan) this.cache);
         this.inZone = session.guildRoom != null && session.guildRoom.contains((TimeSpan) this.cache);
         this.marked = session.partyRoom != null && ((Map) session.partyRoom.secondary).containsKey((TimeSpan) this.cache);
      }
   }

   @Override
   public final void setSelectable(boolean selectable) {
      super.setSelectable(selectable);
      // Clears the parent listener set's queued commands before loading a state rebuilt after the
      // selectable change.
      this.parent.listenerSet.commandQueue.clear();
      this.parent.listenerSet.loadState(PositionUtil.buildState(this));
   }

   @Override
   public final byte getKind() {
      return this.movementType != -1 ? this.movementType : 0;
   }

   @Override
   public final SessionState2 getLinkedInfo() {
      return this.particles;
   }

   @Override
   public final String getLabel() {
      return this.displayName;
   }

   @Override
   public final HeldItemRenderer getCache2() {
      return this.behavior;
   }

   @Override
   public final boolean isLeaf() {
      return true;
   }

   @Override
   public final void refresh(boolean force) {
      super.refresh(force);

      // Each bucket's elapsed grows by Clock2.delta, and the sum is cast back to int.
      for (SpriteBucket entry : (SpriteBucket[]) this.particles.buckets) {
         entry.elapsed = (int) (entry.elapsed + Clock2.delta);
      }
   }

   public final void buildDisplayName() {
      // For example, clanTag "AB" and name "Foo" give "[AB]Foo"; an empty tag leaves the bare
      // name.
      if (this.clanTag.isEmpty()) {
         this.displayName = this.name;
      } else {
         this.displayName = "[" + this.clanTag + "]" + this.name;
      }
   }

   @Override
   public final boolean isMovable() {
      return this.flying;
   }

   @Override
   public final short getWidth() {
      // Base width is 0 for team 0 and 7 otherwise; selected or pinned adds 2, otherwise linked
      // adds 1. Team 3 and linked gives 8.
      short width = (short)(this.team == 0 ? 0 : 7);
      if (this.isSelected() || this.isPinned()) {
         width += 2;
      } else if (this.isLinked()) {
         width++;
      }

      return width;
   }

   public final void mount(Npc npc, boolean refresh) {
      // The previous vehicle loses its isSpecial mark, so only the current one keeps it.
      if (this.vehicle != null) {
         this.vehicle.isSpecial = false;
      }

      // Dismounting reloads the parent listener set; mounting marks the npc and loads its listener
      // set only when refresh is true.
      if ((this.vehicle = npc) == null) {
         GlyphAttributes state = PositionUtil.buildState(this);
         this.parent.listenerSet.loadState(state);
      } else {
         npc.isSpecial = true;
         if (refresh) {
            GlyphAttributes state = PositionUtil.buildState(this);
            npc.listenerSet.loadState(state);
         }
      }
   }

   public final void setMovement(byte type, short speed) {
      // An unchanged type and speed pair leaves behavior untouched.
      if (this.movementType != type || this.speedIndex != speed) {
         this.movementType = type;
         this.speedIndex = speed;
         if (type == -1 || speed == -1) {
            this.behavior = new PlayerOverlay(this);
            return;
         }

         // An existing UnitSpriteActor is reused; frame and flash fields are reset only on a newly
         // created one.
         if (!(this.behavior instanceof UnitSpriteActor)) {
            UnitSpriteActor created;
            (created = new UnitSpriteActor(this)).currentFrame = null;
            created.useSpriteSheet = false;
            created.isAnimated = false;
            created.flashing = false;
            created.flashUntil = 0L;
            this.behavior = created;
         }

         UnitSpriteActor actor = (UnitSpriteActor)this.behavior;
         actor.group = type;
         actor.typeId = speed;
         actor.isAnimated = type == 10;
         Cell cell;
         int slot;
         // Only types 1 and 0 set sprintBob, from cell slot 12 or 11 respectively; any other type
         // returns early and keeps the previous sprintBob.
         if (type == 1) {
            cell = FrameCatalog.INSTANCE.lookup(type, speed, false);
            slot = 12;
         } else {
            if (type != 0) {
               return;
            }

            cell = FrameCatalog.INSTANCE.lookup(type, speed, false);
            slot = 11;
         }

         actor.sprintBob = cell.isBlocked(slot);
      }
   }

   @Override
   public final BaseEntity2 getSibling() {
      return this.vehicle;
   }

   public final String getName() {
      return this.name;
   }

   public final void notifyRemoved() {
      // Only the primary entity updates ticker entry 1001: a locked one adds it under its name, else it is removed.
      if (AppState.licenseState != null
         && AppState.licenseState.entityManager != null
         && this == AppState.licenseState.entityManager.primary) {
         if (this.isLocked()) {
            AppState.licenseState.ticker.addEntry(-1, this.name, (short)1001);
         } else {
            AppState.licenseState.ticker.removeEntry((short)1001);
         }
      }
   }
}
