/*
 * A message that reads a length-prefixed byte array and then a counted list of address entries.
 * Applying it stores both on the current session, as the nonce and the server list. If the
 * session's account channel is missing or closed and the HUD is not hidden, it then calls platform
 * initialisation.
 */
package app.core;

public final class ListSnapshot extends Message2 {
   public AddressEntry[] pages;
   public byte[] data;

   @Override
   public final void readFields() {
      // The byte block must be read before the entries, because readFields consumes the stream in
      // that fixed order.
      this.data = this.readBytes(this.readCount());
      this.pages = new AddressEntry[this.readCount()];

      for(int i = 0; i < this.pages.length; ++i) {
         this.pages[i] = this.readAddressEntry();
      }

   }

   @Override
   public final void apply() {
      GameSession session = this.getSession();
      byte[] data = this.data;
      AddressEntry[] pages = this.pages;
      session.nonce = data;
      session.servers = pages;
      Channel account = session.account;
      // A null account is treated the same as a closed one, so both cases reach the platform call.
      if(account == null || account.closed) {
         if(!DateFormats.hudHidden) {
            AppState.initPlatform();
         }
      }
   }
}
