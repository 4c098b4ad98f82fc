/*
 * Two event types with codes 0 and 1, which getSize returns.
 */
package app.core;

public enum SessionEventType implements Measurable {
  EVENT_TYPE_UNKNOWN(0),
  SESSION_START(1);

  public final int value;

  private SessionEventType(int value) {
    this.value = value;
  }

  @Override
  public final int getSize() { return value; }
}
