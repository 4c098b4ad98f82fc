/*
 * Callback taking a short slot id and an int value.
 */
package app.core;

public interface SlotListener {
  void onSlotChanged(short slotId, int value);
}
