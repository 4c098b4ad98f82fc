/*
 * Growable stack of ints whose live values sit in data from base up to, but not including, top.
 * Both indexes start at 4, so size and get(index) count from base, while push and pop move only
 * top.
 */
package app.core;

public final class IntStack implements Cloneable {
  public int[] data;
  public int base;
  public int top;

  public IntStack() {
    this.data = new int[50];
    this.base = 4;
    this.top = 4;
  }

  @Override
  public final IntStack clone() throws CloneNotSupportedException {
    IntStack copy = (IntStack) super.clone();
    copy.data = (int[]) this.data.clone();
    return copy;
  }

  public final int size() {
    return this.top - this.base;
  }

  public final int pop() {
    return this.data[--this.top];
  }

  public final int peek() {
    return this.data[this.top - 1];
  }

  public final int get(int index) {
    return this.data[this.base + index];
  }

  public final void push(int value) {
    int top = this.top;
    int[] data = this.data;
    // A full array doubles in size before the write, e.g. from 50 to 100 slots, with the existing
    // values copied to the same positions.
    if (top >= data.length) {
      int[] grown = new int[data.length * 2];
      System.arraycopy(data, 0, grown, 0, data.length);
      this.data = grown;
    }

    this.data[this.top++] = value;
  }

  public final boolean isEmpty() {
    return this.size() == 0;
  }
}
