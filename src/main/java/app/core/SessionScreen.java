/*
 * A message that reads a set definition and files it in the session's payload map under its id. It
 * then refreshes the party window's filter if one is shown.
 */
package app.core;

public final class SessionScreen extends Message2 {
   public SetDefinition state;

   @Override
   public final void readFields() {
      // The arguments are evaluated left to right: id byte, string, then six time spans.
      this.state = new SetDefinition(
         buffer.get(), this.readString(), this.readTimeSpan(), this.readTimeSpan(), this.readTimeSpan(), this.readTimeSpan(), this.readTimeSpan(), this.readTimeSpan()
      );
   }

   @Override
   public final void apply() {
      ActivityHolder screenMgr = this.getSession().holder;
      SetDefinition event = this.state;
      ByteMap payload = (ByteMap) screenMgr.payload;
      byte id = event.id;
      ((ByteObjectMap)payload).put(id, event);
      // When no HUD or party window exists, the entry is stored without a refresh.
      if (MainHud.instance != null && MainHud.instance.partyWindow != null) {
         MainHud.instance.partyWindow.applySearchFilter(false);
      }
   }
}
