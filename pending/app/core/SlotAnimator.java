package app.core;

public final class SlotAnimator extends WorldScene {
   public BaseModel[] primaryOutputs;
   public BaseModel[] secondaryOutputs;
   public BaseModel[] slotSources;

   public float[] thresholds;
   public float[][] rampValues;
   public float[][] scaleValues;
   public float[][] targetValues;
   public float[][] holdValues;

   public TransformState2[] slotStates;
   public boolean[] lockedSlots;
   public int[] currentLevels;
   public int[] activeIndices;
   public int[] slotPhases;
   public float[] elapsedTimes;
   public short[][][] keyFrames;

   public Runnable[] pendingActions;
   public BaseModel linkedSlot;

   @Override
   public void fillShorts(short[] values) {
      if(values.length >= 1) {
         // values[0] selects the command and other codes are ignored. For 384, values[1] is the
         // slot and values[2] the state.
         switch(values[0]) {
         case 384:
            int slot = values[1];
            this.setSlotState(slot, values[2]);
            return;
         case 608:
            int mask = values[1];

            for(int i = 0; i < this.secondaryOutputs.length; ++i) {
               int bit = 1 << i;
               if((bit & mask) != 0) {
                  this.setSlotState(i, 1);
               } else {
                  this.setSlotState(i, 0);
               }
            }

            return;
         default:
         }
      }
   }

   /**
    * Rebuilds the slot's state from its source at the current level. With keepRotation, the old
    * rotation carries over and elapsed time continues; otherwise elapsed time restarts at 0.
    */
   public void spawnSlot(int slot, boolean keepRotation) {
      this.activeIndices[slot] = this.currentLevels[slot];
      float rotation = 0.0F;
      TransformState2 holder = this.slotStates[slot];
      if(keepRotation && holder != null) {
         rotation = holder.rotation;
      }

      this.slotStates[slot] = this.slotSources[slot].play(this.activeIndices[slot], false, new DialogBuilder(slot, this));
      if(keepRotation) {
         this.slotStates[slot].rotation = rotation;
      } else {
         this.elapsedTimes[slot] = 0.0F;
      }
   }

   /**
    * Drives both outputs and records the level. A live state whose rotation is below the slot
    * threshold is respawned, keeping its rotation.
    */
   public void setSlotState(int i, int state) {
      this.primaryOutputs[i].play(state, false, null);
      this.secondaryOutputs[i].play(state, false, null);
      this.currentLevels[i] = state;

      TransformState2 holder = this.slotStates[i];
      if(holder != null && holder.rotation < this.thresholds[i]) {
         this.spawnSlot(i, true);
      }
   }

   @Override
   public void dispose() {
      super.dispose();
      EntityRegistry registry = GameGlobals.levelInfo;
      if(registry != null) {
         BaseEntity2 entity = registry.primary;
         if(entity != null) {
            entity.listenerSet.setTarget(null, false);
         }
      }
   }

   @Override
   public void setProgress(float progress) {
      // Looked up lazily. The first actor whose zone matches the view's packed position gets two
      // attachments with flag checks 2 and 3. If no actor matches, the lookup repeats on the next
      // call.
      if(this.linkedSlot == null) {
         ItemIterator iterator = GameGlobals.gameLoop.stage.actors.iterator();

         while(iterator.hasNext()) {
            Actor2 actor = (Actor2)iterator.next();
            if(actor.cellId == ((TileMapView)this.primary).getPackedPosition()) {
               this.linkedSlot = actor.attach(new Vector32(13.5F, 2.0F, 43.5F), 107);
               ((AnimModel) this.linkedSlot).check = new FlagCheck(2);
               actor.attach(new Vector32(31.5F, 2.0F, 9.5F), 107).check = new FlagCheck(3);
               break;
            }
         }
      }

      super.setProgress(progress);

      // Always four slots, so every per-slot array needs at least four entries.
      for(int slot = 0; slot < 4; ++slot) {
         float delta = ServiceRegistry2.networkClient.deltaTime;
         TransformState2 state = this.slotStates[slot];
         // A missing state is spawned with its timing restarted, and locked slots are left frozen.
         if(state == null) {
            this.spawnSlot(slot, false);
         } else if(!this.lockedSlots[slot]) {
            int index = this.activeIndices[slot];
            float[] elapsed = this.elapsedTimes;
            elapsed[slot] += delta;
            int[] phases = this.slotPhases;
            Runnable[] actions = this.pendingActions;
            // For the first 2 time units the slot is hidden at rotation 0 (phase 0). Afterwards,
            // with nonzero target t, it stays hidden at rotation t from 2+t to 4+t (phase 1). For
            // example, t = 1.5 gives 3.5 to 5.5. Otherwise it is shown (phase -1). A pending
            // action runs once, when a visible slot becomes hidden.
            if(elapsed[slot] < 2.0F) {
               if(!FloatChecks.isZero(state.scaleX) && actions[slot] != null) {
                  actions[slot].run();
                  actions[slot] = null;
               }

               this.slotStates[slot].scaleX = 0.0F;
               this.slotStates[slot].rotation = 0.0F;
               phases[slot] = 0;
            } else if(!FloatChecks.isZero(this.targetValues[slot][index]) && this.elapsedTimes[slot] >= 2.0F + this.targetValues[slot][index] && this.elapsedTimes[slot] <= 4.0F + this.targetValues[slot][index]) {
               if(!FloatChecks.isZero(this.slotStates[slot].scaleX) && actions[slot] != null) {
                  actions[slot].run();
                  actions[slot] = null;
               }

               this.slotStates[slot].scaleX = 0.0F;
               this.slotStates[slot].rotation = this.targetValues[slot][index];
               phases[slot] = 1;
            } else {
               this.slotStates[slot].scaleX = 1.0F;
               phases[slot] = -1;
            }
         }
      }

   }

   public SlotAnimator(TileMapView view) {
      super(view);
   }
}
