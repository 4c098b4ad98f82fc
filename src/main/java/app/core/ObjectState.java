/*
 * Decodes an object state message from the buffer, then applies it to a session entity. readFields
 * uses bits of replayVersion to decide which optional fields are present. apply runs afterwards:
 * it fills any missing fields from the entity's current state data, builds new GlyphAttributes and
 * queues them on the entity together with the mode byte.
 */
package app.core;

public final class ObjectState extends Message2 {
   public TimeSpan entityId;
   public byte flags;
   public byte hue;
   public short sizeX;
   public short sizeY;
   public byte saturation;
   public byte extra;
   public byte mode;

   public final void readFields() {
      int version = this.replayVersion;
      // Versions below 224 are treated as 239, and that value is also stored back. 239 is binary
      // 11101111, so bits 1, 2, 4 and 8 are all set and every optional field is read.
      if (version < 224) {
         version = 239;
         this.replayVersion = 239;
      }

      this.entityId = this.readTimeSpan();
      if ((version & 1) != 0) {
         this.flags = this.buffer.get();
      }

      if ((version & 2) != 0) {
         this.hue = this.buffer.get();
         this.saturation = this.buffer.get();
      }

      // With bit 4 set, the sizes are two-byte shorts; otherwise they are single signed bytes
      // widened to short, which limits them to -128..127.
      if ((version & 4) != 0) {
         this.sizeX = this.buffer.getShort();
         this.sizeY = this.buffer.getShort();
      } else {
         this.sizeX = (short)this.buffer.get();
         this.sizeY = (short)this.buffer.get();
      }

      if ((version & 8) != 0) {
         this.extra = this.buffer.get();
      } else {
         this.extra = 0;
      }

      // The mode byte is always present and is always the last field read.
      this.mode = this.buffer.get();
   }

   public final void apply() {
      BaseEntity2 entity = this.getSession().entityManager.findEntry(this.entityId);
      // If no entity matches the id, the message is dropped without effect.
      if (entity != null) {
         byte mode = this.mode;
         // The low two bits give the variant and bit 8 gives the toggle; for example, mode 0x0B
         // yields variant 3 with toggled set to true.
         byte variant = (byte)(mode & 3);
         boolean toggled;
         if ((mode & 8) != 0) {
            toggled = true;
         } else {
            toggled = false;
         }

         int version = this.replayVersion;
         GlyphAttributes current = entity.stateData;
         // fields missing from the message keep the entity's current values
         if ((version & 1) == 0) {
            this.flags = current.kind;
         }

         if ((version & 2) == 0) {
            this.hue = current.dirX;
            this.saturation = current.dirY;
         }

         GlyphAttributes attributes = new GlyphAttributes(this.flags, this.hue, this.saturation, toggled, this.sizeX, this.sizeY, this.extra, variant);
         entity.listenerSet.queueState(attributes, mode);
      }
   }
}
