/*
 * On each refresh callback, marks itself invalid and ignores the draw context.
 */
package app.core;

public final class EventForwarder extends EventListenerBase {

  @Override
  public final void onRefresh(DrawContext context) {
    invalidate();
  }
}
