/*
 * Bundles seven small UI actions into one Runnable chosen by kind, and also acts as a drag
 * listener for a Scrollbar. Most kinds use position as a list index, bit number, frame index or
 * scroll step count, while kind 5 animates the scrollbar. For drags, onStart stores the scrollbar
 * value and onProgress adds the scaled drag distance to it.
 */
package app.core;

import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One runnable whose action depends on kind. The Scrollbar constructor leaves position at 0 until
 * onStart sets it.
 */
public final class DispatchTask18 implements Runnable, ScreenListener {
  public final int kind;
  public final Object target;
  /**
   * Not final because onStart overwrites it with the drag origin.
   */
  public int position;

  public DispatchTask18(int position, int kind, Object target) {
    this.kind = kind;
    this.target = target;
    this.position = position;
  }

  public DispatchTask18(Scrollbar target) {
    this.kind = 5;
    this.target = target;
  }

  @Override
  public void run() {
    byte flag;
    int step;
    switch (kind) {
      case 0:
        MonthGridHost host = (MonthGridHost) target;
        RecyclerView list = host.recyclerView;
        list.smoothScrollToPosition(position);
        break;
      case 1:
        GameSession session = AppState.licenseState;
        // Kind 1 sends the key of the observer at index position as a string packet on the session
        // connection.
        String node = ((DetachableHolder) target).observers[position].key;
        session.connection.sendPacket(new StringDataWriter(node));
        break;
      case 2:
        flag = ToggleFlags.bits;
        // Kind 2 clears bit position in the shared flags, then sets it again only if that toggle
        // is checked. For example, position 3 with a checked toggle leaves the value 8 set.
        flag &= ~(1 << position);
        ToggleFlags.bits = ((ToggleHolder) target).toggles[position].state.isChecked() ? (byte) (flag | 1 << position) : flag;
        break;
      case 3:
        FrameSink sink = (FrameSink) target;
        sink.frameIndex = position;
        sink.refresh();
        break;
      case 4:
        ContentPanel panel0 = (ContentPanel) target;
        // Each step is a tenth of the extent but at least 1, so an extent of 250 with position -2
        // scrolls by -50.
        step = Math.max(1, panel0.metrics.extent / 10);
        panel0.scrollTo(panel0.currentOffset + position * step);
        break;
      case 5:
        ((Scrollbar) target).animateTo(75);
        break;
      default:
        ScrollPanel panel = (ScrollPanel) target;
        step = Math.max(1, panel.metrics.extent / 10);
        panel.setOffset(panel.offset + position * step);
    }
  }

  @Override
  public void onStart() {
    Scrollbar view = (Scrollbar) target;
    // The value at drag start is kept as the origin for onProgress.
    position = view.value;
  }

  @Override
  public void onProgress(int dx, int dy) {
    Scrollbar view0 = (Scrollbar) target;
    int direction = view0.direction;
    // A direction of 1 follows dx; any other value follows dy.
    int delta = direction == 1 ? dx : dy;
    // Multiplying before dividing keeps precision. Example: value range 100, track length 400 and
    // drag 40 give 10.
    delta = view0.range * delta / view0.trackLength;
    view0.setValue(view0.computeOffset(position + delta), true);
    view0.lastUpdate = System.currentTimeMillis();
  }

  @Override
  public void onStop() {
  }
}
