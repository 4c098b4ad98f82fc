/*
 * Decodes a flag update message, applies it to the current session, then tells the main HUD which
 * seasonal event trackers the flag touches. readFields must run first: it reads a mode byte and
 * two shorts in that order, and apply uses them. Mode -128 writes into the activity holder's flag
 * set; other modes index per-client stores in the server configuration.
 */
package app.core;

public final class FlagUpdatePacket extends Message2 {
   public byte flagMode;
   public short flagId;
   public short value;

   @Override
   public final void readFields() {
      this.flagMode = buffer.get();
      this.flagId = buffer.getShort();
      this.value = buffer.getShort();
   }

   @Override
   public final void apply() {
      // Without a session the packet is dropped and the HUD is not touched.
      if (this.getSession() != null) {
         if (this.flagMode == -128) {
            ActivityHolder dispatcher = this.getSession().activityHolder;
            ActivityHolder.checkValidId(this.flagId);
            ((ShortSet2)dispatcher.payload).putValue(this.flagId, this.value);
         } else {
            FlagRegistry registry = this.getSession().serverConfig;
            // Other modes must pass CompatHelpers.isValidCode for this id or apply throws;
            // flagMode then serves as an index into the clients array.
            if (!CompatHelpers.isValidCode(this.flagMode, this.flagId)) {
               throw new RuntimeException("Attempt to set non-client aware flag.");
            }

            ShortSet2[] stores = registry.clients;
            // A value of zero removes the flag instead of storing zero.
            if (this.value == 0) {
               stores[this.flagMode].tryRemove(this.flagId);
               registry.refreshCounts(this.flagMode);
            } else {
               stores[this.flagMode].putValue(this.flagId, this.value);
            }

            registry.refreshCounts(this.flagMode);
         }

         MainHud hud = MainHud.instance;
         if (hud != null) {
            short flagId = this.flagId;
            SeasonalEvent[] events = SeasonalEvent.VALUES_COPY;

            // Each event's ordinal decides whether this flag id belongs to it; ordinal 7 never
            // matches and any unmapped ordinal throws IllegalStateException.
            for (SeasonalEvent event : events) {
               boolean affected = false;
               switch (SeasonalEventSwitchMap.enumOrdinals[event.index]) {
                  case 1:
                     if (flagId == 1044) {
                        affected = true;
                     }
                     break;
                  case 2:
                     if (flagId == 1010) {
                        affected = true;
                     }
                     break;
                  case 3:
                     if (BufferChecks.containsCode(flagId, CodeMapper.KEY_TABLE)) {
                        affected = true;
                     }
                     break;
                  case 4:
                     if (BufferChecks.containsCode(flagId, ShortCodeMapper.ALL_CODES)) {
                        affected = true;
                     }
                     break;
                  case 5:
                     if (BufferChecks.containsCode(flagId, CodeTable2.EXTENDED_CODES)) {
                        affected = true;
                     }
                     break;
                  case 6:
                     if (EventFlags.isEventFlag(flagId)) {
                        affected = true;
                     }
                     break;
                  case 7:
                     break;
                  default:
                     throw new IllegalStateException();
               }

               if (affected) {
                  EventTracker tracker = (EventTracker)hud.eventTrackers.get(event);
                  // A matched event with no tracker triggers a full rebuild and ends the loop, so
                  // later events are not checked.
                  if (tracker == null) {
                     hud.rebuildEvents();
                     return;
                  }

                  tracker.performUpdate();
               }
            }
         }
      }
   }
}
