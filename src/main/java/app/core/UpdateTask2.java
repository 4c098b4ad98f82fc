package app.core;

/**
 * Depending on kind, either replaces the shared registry value with the
 * payload's cached value or sends that value over the session connection.
 */
public final class UpdateTask2 implements Runnable {

  public final int kind;
  public final Job2 payload;

  public UpdateTask2(int kind, Job2 payload) {
    this.kind = kind;
    this.payload = payload;
  }

  @Override
  public final void run() {
    MemoizedCache memoized = payload;
    switch (kind) {
      case 0:
        // The cached value is taken only while the current value is non-positive; a positive
        // current value or a null payload resets it to ZERO.
        EntityRegistry.EMPTY_KEY =
          EntityRegistry.EMPTY_KEY.isNonPositive() && memoized != null ? (TimeSpan) memoized.cache : TimeSpan.ZERO;
        break;

      default:
        // Every kind other than 0 lands here; a null payload sends nothing.
        if (memoized != null) {
          GameSession session = AppState.licenseState;
          TimeSpan timeSpan = (TimeSpan) memoized.cache;

          ClientConnection2 serverConnection = session.connection;

          Message4 message = new Message4();
          message.timeSpan = timeSpan;

          serverConnection.sendPacket(message);
        }
    }
  }
}
