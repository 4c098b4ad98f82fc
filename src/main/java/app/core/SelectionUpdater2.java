/*
 * A message that reads a key, a flag, a cell state and a palette byte, then applies them to the
 * Job2 entity with that key. It sets the team, copies the state into either the items or the
 * source cell state, and clears the cached item colours. The primary entity is matched through
 * primaryKey before the general entries map is searched. readFields must run before apply, because
 * apply uses only the decoded fields.
 */
package app.core;

public final class SelectionUpdater2 extends Message2 {
   public TimeSpan sourceKey;
   public boolean horizontal;
   public CellState2 payload;
   public byte paletteIndex;

   @Override
   public final void readFields() {
      this.sourceKey = this.readTimeSpan();
      // Only the value 1 means true; any other integer reads as false.
      this.horizontal = this.readInt() == 1;
      this.payload = this.readCellState();
      // The palette index is read as one signed byte straight from the buffer, after the cell
      // state.
      this.paletteIndex = buffer.get();
   }

   @Override
   public final void apply() {
      EntityRegistry runtime = this.getSession().entityManager;
      TimeSpan key = this.sourceKey;
      boolean useItems = this.horizontal;
      CellState2 state = this.payload;
      byte team = this.paletteIndex;
      SessionState2 session;
      // The primary entity is matched by primaryKey, not looked up in entries, and that branch
      // does not search the entries map.
      if(runtime.primary != null && runtime.primaryKey.equals(key)) {
         Job2 primary = runtime.primary;
         primary.team = team;
         SessionState2 particles = primary.particles;
         particles.minValue = team;
         (useItems?(CellState2)particles.items:(CellState2)particles.source).copyFrom(state);
         session = runtime.primary.particles;
         // drop cached item colours so they are rebuilt
         session.itemCache = new ColorSet[AvatarPart.VALUES.length];
         session.hasValue = true;
      } else {
         // A missing key or a non-Job2 entry leaves the model unchanged.
         BaseEntity2 entity = (BaseEntity2)runtime.entries.get(key);
         if(entity instanceof Job2) {
            Job2 combatant = (Job2)entity;
            combatant.team = team;
            session = combatant.particles;
            session.minValue = team;
            (useItems?(CellState2)session.items:(CellState2)session.source).copyFrom(state);
            // drop cached item colours so they are rebuilt
            session.itemCache = new ColorSet[AvatarPart.VALUES.length];
            session.hasValue = true;
         }
      }

      // The selection target is updated whether or not an entity matched, as long as its key
      // equals the message key.
      if(this.getSession().selection.targetKey.equals(this.sourceKey)) {
         this.getSession().selection.targetValue = this.paletteIndex;
      }

   }
}
