/*
 * A message that reads a category byte and a label string and hands them to the client's session.
 */
package app.core;

public final class ProfileSettings extends SafeRunnable {
   public byte category;
   public String label;

   @Override
   public final void skipInt() {
      // The byte is read before the string, matching the order of the fields in the data.
      this.category = reader.get();
      this.label = this.readString();
   }

   // Only a pending session takes over the received values and becomes authenticated.
   @Override
   public final void apply() {
      ConnectionContext session = ((ClientSession)this.connection).session;
      byte category = this.category;
      String label = this.label;
      // In any other session state the values are left unused.
      if (session.state == SessionState.PENDING) {
         session.connectionState = category;
         session.sessionId = label;
         session.state = SessionState.AUTHENTICATED;
      }
   }
}
