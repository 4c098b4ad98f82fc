package app.core;

public final class SlotAnimator extends WorldScene {
   public AnimModel[] primaryOutputs;
   public AnimModel[] secondaryOutputs;
   public AnimModel[] slotSources;

   public float[] thresholds;
   public float[][] rampValues;
   public float[][] scaleValues;
   public float[][] targetValues;
   public float[][] holdValues;

   /** The playing slot models; their time and speed hold and release each slot. */
   public AnimModel[] slotStates;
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
    * play time carries over and elapsed time continues; otherwise elapsed time restarts at 0.
    */
   public void spawnSlot(int slot, boolean keepRotation) {
      this.activeIndices[slot] = this.currentLevels[slot];
      float rotation = 0.0F;
      AnimModel holder = this.slotStates[slot];
      if(keepRotation && holder != null) {
         rotation = holder.time;
      }

      this.slotSources[slot].play(this.activeIndices[slot], false, new DialogBuilder(slot, this)::onEnd);
      this.slotStates[slot] = this.slotSources[slot];
      if(keepRotation) {
         this.slotStates[slot].time = rotation;
      } else {
         this.elapsedTimes[slot] = 0.0F;
      }
   }

   /**
    * Drives both outputs and records the level. A live state whose play time is below the slot
    * threshold is respawned, keeping its time.
    */
   public void setSlotState(int i, int state) {
      this.primaryOutputs[i].play(state, false, null);
      this.secondaryOutputs[i].play(state, false, null);
      this.currentLevels[i] = state;

      AnimModel holder = this.slotStates[i];
      if(holder != null && holder.time < this.thresholds[i]) {
         this.spawnSlot(i, true);
      }
   }

   @Override
   public void dispose() {
      super.dispose();
      EntityRegistry registry = AppState.levelInfo;
      if(registry != null) {
         BaseEntity2 entity = registry.primary;
         if(entity != null) {
            entity.listenerSet.attachModel(null, false);
         }
      }
   }

   @Override
   public void setProgress(float progress) {
      // Looked up lazily. The first actor whose zone matches the view's packed position gets two
      // attachments with flag checks 2 and 3. If no actor matches, the lookup repeats on the next
      // call.
      if(this.linkedSlot == null) {
         ArrayBaseIterator iterator = ((AbstractWorldRenderer) AppState.gameLoop.controller).messageQueue.iterator();

         while(iterator.hasNext()) {
            MapCellActor actor = (MapCellActor)iterator.next();
            if(actor.cellId == ((TileMapView)this.map).getPackedPosition()) {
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
         AnimModel state = this.slotStates[slot];
         // A missing state is spawned with its timing restarted, and locked slots are left frozen.
         if(state == null) {
            this.spawnSlot(slot, false);
         } else if(!this.lockedSlots[slot]) {
            int index = this.activeIndices[slot];
            float[] elapsed = this.elapsedTimes;
            elapsed[slot] += delta;
            int[] phases = this.slotPhases;
            Runnable[] actions = this.pendingActions;
            // For the first 2 time units the slot is hidden at time 0 (phase 0). Afterwards,
            // with nonzero target t, it stays hidden at time t from 2+t to 4+t (phase 1). For
            // example, t = 1.5 gives 3.5 to 5.5. Otherwise it is shown (phase -1). A pending
            // action runs once, when a visible slot becomes hidden.
            if(elapsed[slot] < 2.0F) {
               if(!MathUtils.isZero(state.speed) && actions[slot] != null) {
                  actions[slot].run();
                  actions[slot] = null;
               }

               this.slotStates[slot].speed = 0.0F;
               this.slotStates[slot].time = 0.0F;
               phases[slot] = 0;
            } else if(!MathUtils.isZero(this.targetValues[slot][index]) && this.elapsedTimes[slot] >= 2.0F + this.targetValues[slot][index] && this.elapsedTimes[slot] <= 4.0F + this.targetValues[slot][index]) {
               if(!MathUtils.isZero(this.slotStates[slot].speed) && actions[slot] != null) {
                  actions[slot].run();
                  actions[slot] = null;
               }

               this.slotStates[slot].speed = 0.0F;
               this.slotStates[slot].time = this.targetValues[slot][index];
               phases[slot] = 1;
            } else {
               this.slotStates[slot].speed = 1.0F;
               phases[slot] = -1;
            }
         }
      }

   }

   public SlotAnimator(TileMapView view) {
      super(view);
   }
}
