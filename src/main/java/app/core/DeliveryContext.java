/*
 * Value holding a backend name, optional extras bytes and a TransportPriority. Builders come from
 * create, and equality, hashing and the text form all work on those three fields.
 */
package app.core;

import android.util.Base64;

import java.util.Arrays;

public final class DeliveryContext {
   public final String backendName;
   public final byte[] extras;
   public final TransportPriority priority;

   public static DeliveryContextBuilder create() {
      DeliveryContextBuilder holder = new DeliveryContextBuilder();
      // Every builder starts at DEFAULT priority, so callers only set it to override.
      holder.setPriority(TransportPriority.DEFAULT);
      return holder;
   }

   public DeliveryContext(String backendName, byte[] extras, TransportPriority priority) {
      this.backendName = backendName;
      this.extras = extras;
      this.priority = priority;
   }

   public final DeliveryContext withPriority(TransportPriority newPriority) {
      // Builds a new context that keeps the backend name and extras and replaces only the
      // priority; this instance is unchanged.
      DeliveryContextBuilder holder = create();
      holder.setBackendName(this.backendName);
      holder.setPriority(newPriority);
      holder.secondary = this.extras;
      return holder.buildSchedule();
   }

   @Override
   public final boolean equals(Object other) {
      if(other == this) {
         return true;
      } else if(other instanceof DeliveryContext) {
         DeliveryContext that = (DeliveryContext)other;
         // Extras are compared by content with Arrays.equals, so two null arrays match.
         // backendName and priority are dereferenced here and in hashCode, so both must be
         // non-null.
         return !this.backendName.equals(that.backendName)?false:(!Arrays.equals(this.extras, that.extras)?false:this.priority.equals(that.priority));
      } else {
         return false;
      }
   }

   @Override
   public final int hashCode() {
      return ((this.backendName.hashCode() ^ 1000003) * 1000003 ^ Arrays.hashCode(this.extras)) * 1000003 ^ this.priority.hashCode();
   }

   public final String describe() {
      Object[] parts = new Object[3];
      parts[0] = this.backendName;
      parts[1] = this.priority;
      byte[] data = this.extras;
      String encoded;
      if(data == null) {
         encoded = "";
      } else {
         // Flag 2 is Base64.NO_WRAP, so the text has no line breaks; null extras print as an empty
         // string.
         encoded = Base64.encodeToString(data, 2);
      }

      parts[2] = encoded;
      return String.format("TransportContext(%s, %s, %s)", parts);
   }

   @Override
   public final String toString() {
      return this.describe();
   }
}
