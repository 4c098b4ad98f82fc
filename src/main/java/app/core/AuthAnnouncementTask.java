/*
 * Handles an authentication notice: an int of 1 sets authed, prepare then marks the connection
 * AUTHED, and apply posts a system announcement, resets the announcement count and queues an
 * acknowledgement if an account exists.
 */
package app.core;

public final class AuthAnnouncementTask extends LoggingTask {
  public boolean authed;

  @Override
  public final void readFields() {
    this.authed = this.readInt() == 1;
  }

  @Override
  public final void prepare() {
    if (this.authed) {
      ((ServerConnection)this.connection).state = ServerConnectionState.AUTHED;
    }

  }

  @Override
  public final void apply() {
    if (this.authed) {
      GameSession session = ((ServerConnection)this.connection).session;
      String text = Strings2.get(1516);
      session.sendChannelMessage(MessageType.SYSTEM_ANNOUNCEMENTS, text);
      session.announceCount = 0;
      ServerConnection account = session.account;
      if (account != null) {
        account.enqueue(new AckPacket());
      }
    }

  }
}
