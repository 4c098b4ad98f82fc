/*
 * Holds a single final reference to a FormatInfo settings object.
 */
package app.core;

public final class ServiceHolder3 {
   public final FormatInfo settings;

   public ServiceHolder3(FormatInfo settings) {
      this.settings = settings;
   }
}
