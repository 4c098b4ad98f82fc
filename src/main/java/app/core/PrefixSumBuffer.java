/*
 * Wraps one untyped storage object whose type depends on the constructor: an int[], an
 * EditTextBridge, a ClassTable, a long[], or a ByteBuffer of fixed-size records. Each method casts
 * storage to the type it expects, so calling it on the wrong kind throws ClassCastException. In
 * the int[] form, values are kept as an implicit binary tree in which each range midpoint holds
 * its own value plus the sum of its left half. prefixSum, findIndex and updateValue walk this tree
 * in logarithmic steps. insertRange, removeRange and resize convert the tree to plain values, edit
 * them, and rebuild it with buildPrefixSums.
 */
package app.core;

import android.widget.EditText;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

public class PrefixSumBuffer {
  private static final int DEFAULT_CAPACITY = 64;

  public Object storage;
  public int size;
  public int elementSize;

  public PrefixSumBuffer() {
    this(DEFAULT_CAPACITY);
  }

  public PrefixSumBuffer(int initialCapacity) {
    this.storage = new int[initialCapacity];
  }

  public PrefixSumBuffer(EditText editText) {
    this.size = Integer.MAX_VALUE;
    this.elementSize = 0;

    if (editText == null) {
      throw new NullPointerException("editText cannot be null");
    }

    this.storage = new EditTextBridge(editText);
  }

  public PrefixSumBuffer(ClassTable rawBuffer, int bufferSize) {
    this.storage = rawBuffer;
    this.size = bufferSize;
    this.elementSize = 0;
  }

  public PrefixSumBuffer(Object bitSet) {
    long bufferSize = 900000;
    int size = (int) bufferSize;
    if (bufferSize != size) {
      throw new ArithmeticException();
    }
    this.size = size;
    this.elementSize = 10;
    this.storage = new long[10];
  }

  public PrefixSumBuffer(BufferSlice rawBuffer) {
    this.storage = rawBuffer.buildBuffer(false);
    this.size = ((ByteBuffer)this.storage).getInt();

    // The second header int selects the record size: 0x10000 gives 12 bytes, 0x10100 gives 24, and
    // 0x10101 gives 36; any other value throws.
    switch (((ByteBuffer)this.storage).getInt()) {
    case 0x10000:
      this.elementSize = 0xc;

      break;

    case 0x10100:
      this.elementSize = 0x18;

      break;

    case 0x10101:
      this.elementSize = 0x24;

      break;

    default:
      throw new RuntimeException();
    }

    // The body after the two header ints must hold exactly size records; for example, size 5 with
    // 24-byte records needs 120 bytes remaining.
    if (((ByteBuffer)this.storage).remaining() != this.size * this.elementSize) {
      throw new RuntimeException();
    }
  }

  public PrefixSumBuffer(Object bitSet, int size, int bytesPerRow, int b) {
    this.storage = bitSet;
    this.size = size;
    this.elementSize = bytesPerRow;
  }

  public final ByteBuffer asByteBuffer() {
    ArchiveReader rawBuffer = (ArchiveReader)this.storage;
    ByteBuffer buffer = rawBuffer.littleEndianBuffer();

    ((Buffer) buffer).position(this.size);
    if (this.elementSize > 0) {
      int capacity = buffer.limit();
      ConversionUtils.limitBufferRange(this.size, this.elementSize, capacity, buffer);
    }

    return buffer.slice().order(ByteOrder.LITTLE_ENDIAN);
  }

  public boolean getBoolean(int index) {
    // elementSize serves as a bit mask on the looked-up value here.
    return (((ClassTable)this.storage).lookup(index, this.size) & this.elementSize) != 0;
  }

  public float getFloatAt(int index, int offset) {
    int count = this.size;
    if (offset >= count) {
      // Record indexes past the end are clamped to the last record.
      offset = count - 1;
    }
    // getFloat is absolute, so 8 skips the two header ints. For example, record 2 with 12-byte
    // records and float index 0 reads byte 32.
    offset = (offset * this.elementSize) + 8;
    offset += index * 4;

    return ((ByteBuffer)this.storage).getFloat(offset);
  }

  public void fillRange(int startIndex, int count) {
    // elementSize doubles as the value given to new or reset slots.
    Arrays.fill((int[])this.storage, startIndex, startIndex + count, this.elementSize);
  }

  public final void insertRange(int startIndex, int count) {
    int newSize = this.size + count;
    int[] data;
    int[] newData;

    // Growth happens only when newSize reaches the array length. Otherwise the values are
    // flattened in place, which works because toElementValues reads each node before any write to
    // it.
    if (newSize < ((int[])this.storage).length)
    {
      data = (int[])this.storage;
      toElementValues(0, this.size, data);
    }
    else
    {
      newData = new int[newSize];

      toElementValues(0, this.size, newData);

      this.storage = newData;
    }

    data = (int[])this.storage;

    // Shifts the tail right by count; the gap is then filled and the whole tree rebuilt.
    System.arraycopy(data, startIndex, data, startIndex + count, this.size - startIndex);
    this.size = newSize;
    fillRange(startIndex, count);
    buildPrefixSums(0, newSize);
  }

  public final void removeRange(int startIndex, int count) {
    toElementValues(0, this.size, (int[])this.storage);
    int newSize = this.size - count;
    int[] data = (int[])this.storage;
    System.arraycopy(
        data, startIndex + count, data, startIndex, newSize - startIndex);
    this.size = newSize;
    buildPrefixSums(0, newSize);
  }

  public final void resize(int newSize) {
    if (((int[])this.storage).length < newSize) {
      this.storage = new int[newSize];
    }

    this.size = newSize;
    // Every slot is reset to elementSize, so earlier values are discarded even when the array is
    // reused.
    fillRange(0, newSize);
    buildPrefixSums(0, newSize);
  }

  // Turns element values into an implicit binary tree of partial sums: each midpoint
  // holds its own value plus the sum of its left half.
  public final int buildPrefixSums(int start, int end) {
    if (start >= end) {
      return 0;
    }
    // With values [3,1,4,1], the midpoint 2 gets 4+(3+1)=8 and index 1 gets 1+3=4, so storage
    // becomes [3,4,8,1] and the call returns 9.
    int start2 = start + end >>> 1;
    int element = ((int[])this.storage)[start2];
    int sum1 = element;
    if (start2 > start) {
      int partial = buildPrefixSums(start, start2);
      ((int[])this.storage)[start2] = element + partial;
      sum1 += partial;
    }
    int sum = sum1;
    if (end > start2 + 1) {
      sum = sum1 + buildPrefixSums(start2 + 1, end);
    }
    return sum;
  }

  public final int prefixSum(int index) {
    int sum = 0;
    int start = 0;
    int end = this.size;
    // Moving right past a midpoint adds its left-half sum. With [3,4,8,1], prefixSum(3) adds 8 at
    // m=2 and then stops, giving 3+1+4.
    while (start < end) {
      int m = start + end >>> 1;
      if (index <= m) {
        end = m;
      } else {
        sum += ((int[])this.storage)[m];
        start = m + 1;
      }
    }
    return sum;
  }

  public final int total() {
    return prefixSum(this.size);
  }

  /**
   * Returns the index whose cumulative range contains prefixSum. With [3,4,8,1], 5 returns 2,
   * since element 2 covers sums 4 to 7; a value of total() or more returns size.
   */
  public final int findIndex(int prefixSum) {
    int start = 0, end = this.size;

    while (start < end) {
      int m = (start + end) >>> 1;
      int cnt = ((int[])this.storage)[m];
      if (prefixSum < cnt) {
        end = m;
      } else {
        prefixSum -= cnt;
        start = m + 1;
      }
    }

    return start;
  }

  public final boolean updateValue(int index, int updatedValue) {
    // Turns the new value into a difference from the current one; an equal value returns false and
    // leaves storage untouched.
    updatedValue -= prefixSum(index + 1) - prefixSum(index);
    if (updatedValue != 0) {
      int n = this.size;
      int start = 0, end = n;
      // Only the midpoints at or after index on the search path hold index in their left sum. For
      // updateValue(1,5) on [3,4,8,1], the difference 4 is added at m=2 and m=1.
      while (start < end) {
        int m = (start + end) >>> 1;
        if (index <= m) {
          end = m;
          ((int[])this.storage)[m] += updatedValue;
        } else {
          start = m + 1;
        }
      }
      return true;
    } else {
      return false;
    }
  }

  // Inverse of buildPrefixSums: writes the plain element values into data and
  // returns the total of the range.
  public final int toElementValues(int start, int end, int[] data) {
    if (start >= end) {
      return 0;
    }
    int start2 = start + end >>> 1;
    int trueVal = ((int[])this.storage)[start2];
    int leftSum = toElementValues(start, start2, data);
    // A node minus its left-half total gives the plain value, undoing buildPrefixSums.
    data[start2] = trueVal - leftSum;
    int sum2 = trueVal;
    if (end > start2 + 1) {
      sum2 = trueVal + toElementValues(start2 + 1, end, data);
    }
    return sum2;
  }
}
