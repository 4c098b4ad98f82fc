/*
 * Mutable per-connection state shared by the methods below. setMode resets the credentials to
 * empty and picks the starting SessionState from the API level. updateState records a new mode and
 * payload and moves WAITING, LOADED or STALE sessions forward. sendPending sends a handshake with
 * the current credentials only while the state is READY or RECONNECTING. releaseListener
 * disconnects and drops the session listener, and updateState calls it when a WAITING session
 * receives VERSION_0.
 */
package app.core;

public abstract class ConnectionContext {
   public byte connectionState;
   public ApiLevel mode;
   public int flags;
   public ResourceEntry head;
   public ResourceEntry tail;
   public int offset;
   public String sessionId;
   public String userName;
   public String password;
   public ActionBase session;
   public TimeSpan channel;
   public byte protocolVersion;
   public ResourceEntry[] sections;
   public boolean secure;
   public String path;
   public int dataLength;
   public byte[] payload;
   public byte[] digest;
   public SessionState state;
   public ClientSession listener;
   public NamedData extra;
   public static final int DEFAULT_LEVEL = 0;

   static {
      LoggerFactory.getLogger(ConnectionContext.class);
   }

   public final void setMode(ApiLevel mode, int flags) {
      this.mode = mode;
      this.flags = flags;
      this.userName = "";
      this.password = "";
      // Only VERSION_0 starts in LOADING and posts DispatchTask10 with code 21 on the sound pool.
      // VERSION_3 starts in DIRECT, and every other level starts in IDLE.
      if (mode == ApiLevel.VERSION_0) {
         this.state = SessionState.LOADING;
         ServiceRegistry2.soundPool.post(new DispatchTask10(21, this));
      } else {
         this.state = mode == ApiLevel.VERSION_3 ? SessionState.DIRECT : SessionState.IDLE;
      }
   }

   public final void releaseListener() {
      Channel current = this.listener;
      // The null check, together with clearing the field afterwards, makes a second call do
      // nothing.
      if (current != null) {
         current.disconnect();
         this.listener = null;
      }
   }

   public final void sendPending() {
      ClientSession current = this.listener;
      if (current != null && (this.state == SessionState.READY || this.state == SessionState.RECONNECTING)) {
         current.enqueue(new HandshakeMessage(this.userName, this.password, true, this.secure, this.extra));
      }
   }

   public final void updateState(ApiLevel mode, int dataLength, byte[] payload) {
      this.mode = mode;
      this.dataLength = dataLength;
      this.payload = payload;
      // A WAITING session is resolved by the new mode. VERSION_0 moves it to LOADED and releases
      // the listener, and any other level moves it to FALLBACK.
      if (this.state == SessionState.WAITING) {
         if (mode == ApiLevel.VERSION_0) {
            this.state = SessionState.LOADED;
            this.releaseListener();
         } else {
            this.state = SessionState.FALLBACK;
         }
      }

      // This check never fires on a session just moved to LOADED above, because that move needs
      // VERSION_0. It acts only on sessions that were already LOADED or STALE. For example, a
      // LOADED session updated with VERSION_3 becomes FALLBACK.
      if ((this.state == SessionState.LOADED || this.state == SessionState.STALE) && mode != ApiLevel.VERSION_0) {
         this.state = SessionState.FALLBACK;
      }
   }
}
