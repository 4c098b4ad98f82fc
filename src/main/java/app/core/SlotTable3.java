/*
 * Clearing logic for a crash-data slot table: remove nulls cells 0 to 8 in each row, except rows
 * whose array is the shared pool, then clears the directory and regularFile flags. isActive always
 * reports false, and size reports slotCount.
 */
package app.core;

public final class SlotTable3 implements ItemHandle {
  public CrashDataCollector table;
  public int slotCount;

  @Override
  public void remove() {
    byte start = 0;

    int slotIndex;
    for(slotIndex = 0; slotIndex < ((SlotTable4[])this.table.slots).length; ++slotIndex) {
      // Each row is cleared at nine fixed positions, so every non-pool row must hold at least nine
      // cells or the write goes out of bounds.
      for(byte cell = start; cell < 9; ++cell) {
        Frame2[] cells = ((SlotTable4[])this.table.slots)[slotIndex].slots;
        // the shared pool array must not be cleared
        if (cells != SlotTable4.slotPool) {
          cells[cell] = null;
        }
      }
    }

    this.table.directory = false;
    this.table.regularFile = false;
  }

  @Override
  public boolean isActive() {
    return false;
  }

  @Override
  public int size() {
    return this.slotCount;
  }
}
